/*
 * Lists URN search filter fields with their lowercase parameter strings; fromString matches them
 * ignoring case and returns an empty Optional for unknown or null text.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import java.util.Optional;

public enum UrnFilterKey {

  URN("urn"),
  URL("url"),
  CREATION_DATE("creationdate"),
  LAST_MODIFIED("lastmodified");

  private String enumValue;

  private UrnFilterKey(String s) {
    enumValue = s;
  }

  public String getValue() {
    return enumValue;
  }

  public static Optional<UrnFilterKey> fromString(String text) {
    for (UrnFilterKey filterKey : UrnFilterKey.values()) {

      if (filterKey.getValue().equalsIgnoreCase(text)) {
        return Optional.of(filterKey);
      }
    }
    return Optional.empty();
  }

}
