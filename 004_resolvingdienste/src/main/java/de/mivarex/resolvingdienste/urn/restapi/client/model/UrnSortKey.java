/*
 * Keys by which URN listings can be sorted; URN is the default in UrnSortParameters.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

public enum UrnSortKey {
	URN, CREATION_DATE, LAST_MODIFIED;
}
