/*
 * Sort keys parsed case-insensitively: "lastModified" becomes LASTMODIFIED, and unknown text
 * throws.
 */
package de.mivarex.resolvingdienste.urnadministration.urn.restapi.model;

import java.util.Locale;

public enum RESTUrnSortKey {
	URN, CREATED, LASTMODIFIED;

	public static RESTUrnSortKey fromString(String value) {
		return valueOf(value.toUpperCase(Locale.US));
	}
}
