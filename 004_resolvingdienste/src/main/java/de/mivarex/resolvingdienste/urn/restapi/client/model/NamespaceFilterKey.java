/*
 * Lists the namespace fields that a search may filter on, each tied to its lowercase parameter
 * string.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import java.util.Optional;

/**
 * For use in search by namespaces API - allows filter parameters
 *
 * @category Model_Class
 */
public enum NamespaceFilterKey {

  NAME("name"),
  CREATION_DATE("creationdate"),
  LAST_MODIFIED("lastmodified"),
  ALLOWS_REGISTRATION("allowsregistration");

  private String enumValue;

  private NamespaceFilterKey(String s) {
    enumValue = s;
  }

  public String getValue() {
    return enumValue;
  }

  public static Optional<NamespaceFilterKey> fromString(String text) {
    for (NamespaceFilterKey filterKey : NamespaceFilterKey.values()) {

      // Matching ignores case, so "Name" yields NAME; unknown or null text yields an empty
      // Optional.
      if (filterKey.getValue().equalsIgnoreCase(text)) {
        return Optional.of(filterKey);
      }
    }
    return Optional.empty();
  }

}
