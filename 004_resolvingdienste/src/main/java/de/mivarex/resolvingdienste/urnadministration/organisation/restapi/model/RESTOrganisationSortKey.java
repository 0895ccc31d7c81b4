/*
 * Sort keys for organisation lists, parsed from query text.
 */
package de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model;

import java.util.Locale;

public enum RESTOrganisationSortKey {
    ID,
    NAME,
    CREATED,
    LASTMODIFIED;

    /**
     * Uppercases in Locale.US, so name or Name gives NAME; unknown text throws
     * IllegalArgumentException.
     */
    public static RESTOrganisationSortKey fromString(final String value) {
        return RESTOrganisationSortKey.valueOf(value.toUpperCase(Locale.US));
    }
}
