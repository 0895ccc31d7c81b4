/*
 * Holds the sort field and direction for organisation searches, starting at ID descending; the
 * setters overwrite either value, and getDefault returns a new instance with those defaults.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import de.mivarex.resolvingdienste.urn.restapi.client.helpers.SortOrder;

import java.io.Serializable;

/**
 * @category Model_Class
 *
 */
public class OrganisationSortParameters
    implements SortParameters<OrganisationSortKey>, Serializable {

  private static final long serialVersionUID = -2699469651853707254L;

  /**
   * These defaults differ from the namespace ones, which sort by name ascending.
   */
  public static final OrganisationSortKey DEFAULT_SORTBY = OrganisationSortKey.ID;
  public static final SortOrder DEFAULT_SORTORDER = SortOrder.DESC;

  private OrganisationSortKey sortby;
  private SortOrder sortorder;

  public OrganisationSortParameters() {
    this.sortby = DEFAULT_SORTBY;
    this.sortorder = DEFAULT_SORTORDER;
  }

  /**
   * Each call creates a new object, so callers may change it without affecting the receiver.
   */
  public final OrganisationSortParameters getDefault() {
    return new OrganisationSortParameters();
  }

  @Override
  public OrganisationSortKey getSortBy() {
    return sortby;
  }

  @Override
  public void setSortBy(OrganisationSortKey sortby) {
    // The value is stored without checks, so null is accepted.
    this.sortby = sortby;
  }

  @Override
  public SortOrder getSortOrder() {
    return sortorder;
  }

  @Override
  public void setSortOrder(SortOrder sortorder) {
    this.sortorder = sortorder;

  }

  @Override
  public String toString() {
    return "OrganisationSortParameters [sortby=" + sortby + ", sortorder=" + sortorder + "]";
  }

}
