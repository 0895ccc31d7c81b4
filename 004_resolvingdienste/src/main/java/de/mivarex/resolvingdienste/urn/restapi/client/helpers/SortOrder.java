/*
 * Maps ascending and descending order to "asc" and "desc"; toString gives that text, and from
 * matches it case-sensitively, returning null for unknown or null input.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.helpers;

public enum SortOrder {

  ASC("asc"),
  DESC("desc");

  private String mappedString;

  private SortOrder(String mappedString) {
    this.mappedString = mappedString;
  }

  public static SortOrder from(String string) {
    for (SortOrder so : SortOrder.values()) {
      if (so.mappedString.equals(string)) {
        return so;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return this.mappedString;
  }

}
