/*
 * Immutable serializable pair of a URN filter key and the value to filter by, fixed at
 * construction.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import java.io.Serializable;

public class UrnFilter implements Serializable {

  private static final long serialVersionUID = -4427499133508680000L;

  private final UrnFilterKey filterKey;

  private final String value;

  public UrnFilter(UrnFilterKey filterKey, String value) {
    this.filterKey = filterKey;
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }

  public UrnFilterKey getFilterKey() {
    return this.filterKey;
  }

  @Override
  public String toString() {
    // Both fields are printed even when null, appearing as "null".
    return "UrnFilter [filterKey=" + this.filterKey + ", value=" + this.value + "]";
  }

}
