/*
 * Immutable serializable pair of an organisation filter key and its value, set once in the
 * constructor.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import java.io.Serializable;

public class OrganisationFilter implements Serializable {

  private static final long serialVersionUID = -4388497550323529408L;

  private final OrganisationFilterKey filterKey;

  private final String value;

  public OrganisationFilter(OrganisationFilterKey filterKey, String value) {
    this.filterKey = filterKey;
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }

  public OrganisationFilterKey getFilterKey() {
    return this.filterKey;
  }

  @Override
  public String toString() {
    // Unlike the namespace filter, null fields print as "null" instead of being left out.
    return "OrganisationFilter [filterKey=" + this.filterKey + ", value=" + this.value + "]";
  }

}
