/*
 * Sort direction whose parser upper-cases its input in Locale.US, so "desc" yields DESC.
 */
package de.mivarex.resolvingdienste.urnadministration.restapi.model;

import java.util.Locale;

public enum RESTSortOrder {
	ASC, DESC;
	
	public static RESTSortOrder fromString(String val) {
		return RESTSortOrder.valueOf(val.toUpperCase(Locale.US));
	}

}
