/*
 * Sort keys for namespace listings, selected by the sortby query parameter.
 */
package de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model;

import java.util.Locale;

public enum RESTNamespaceSortKey {

	NAME,
	CREATED,
	LASTMODIFIED;

	/**
	 * Upper-cases with Locale.US, so lastmodified matches LASTMODIFIED under any default locale.
	 * Unknown text makes valueOf throw IllegalArgumentException.
	 */
	public static RESTNamespaceSortKey fromString(String s) {
		return RESTNamespaceSortKey.valueOf(s.toUpperCase(Locale.US));
	}

}
