/*
 * Lists organisation fields a search may filter on, including dotted address paths such as
 * "address.city", each tied to its parameter string.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import java.io.Serializable;
import java.util.Optional;

public enum OrganisationFilterKey implements Serializable {

  NAME("name"),
  CREATION_DATE("creationdate"),
  LAST_MODIFIED("lastmodified"),
  EMAIL("email"),
  ADDRESS_STREET("address.street"),
  ADDRESS_POSTCODE("address.postcode"),
  ADDRESS_CITY("address.city"),
  COMMENT("comment");

  private String enumValue;

  private OrganisationFilterKey(String s) {
    enumValue = s;
  }

  public String getValue() {
    return enumValue;
  }

  public static Optional<OrganisationFilterKey> fromString(String text) {
    for (OrganisationFilterKey filterKey : OrganisationFilterKey.values()) {

      // Lookup ignores case and returns an empty Optional for unknown or null text, so "EMAIL"
      // finds EMAIL.
      if (filterKey.getValue().equalsIgnoreCase(text)) {
        return Optional.of(filterKey);
      }
    }
    return Optional.empty();
  }

}
