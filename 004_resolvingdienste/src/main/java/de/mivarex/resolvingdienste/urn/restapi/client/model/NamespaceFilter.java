/*
 * Immutable serializable pair of a namespace filter key and the value to filter by; both may be
 * null.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import java.io.Serializable;

public class NamespaceFilter implements Serializable {

  private static final long serialVersionUID = -6993512127242942464L;

  private final NamespaceFilterKey filterKey;

  private final String value;

  public NamespaceFilter(NamespaceFilterKey filterKey, String value) {
    this.filterKey = filterKey;
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }

  public NamespaceFilterKey getFilterKey() {
    return this.filterKey;
  }

  @Override
  public String toString() {
    // Null parts are left out, so a filter with both fields null prints as "NamespaceFilter []".
    return "NamespaceFilter ["
        + (this.filterKey != null ? "filterKey=" + this.filterKey + ", " : "")
        + (this.value != null ? "value=" + this.value : "") + "]";
  }

}
