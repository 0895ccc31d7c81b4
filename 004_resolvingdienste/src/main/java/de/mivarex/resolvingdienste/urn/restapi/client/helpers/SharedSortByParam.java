/*
 * Maps sort-by choices to their lowercase query strings; toString returns that string, and from
 * looks it up case-sensitively, returning null when nothing matches.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.helpers;

public enum SharedSortByParam {

  CREATION_DATE("creationdate"),
  LAST_MODIFIED("lastmodified");

  private String mappedString;

  private SharedSortByParam(String mappedString) {
    this.mappedString = mappedString;
  }

  public static SharedSortByParam from(String string) {
    for (SharedSortByParam sbp : SharedSortByParam.values()) {
      if (sbp.mappedString.equals(string)) {
        return sbp;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return this.mappedString;
  }

}
