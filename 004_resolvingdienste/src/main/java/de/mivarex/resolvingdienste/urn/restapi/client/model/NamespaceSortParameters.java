/*
 * Holds the sort field and direction for namespace searches, starting at NAME ascending; setters
 * replace either value, and getDefault returns a new instance with those defaults, leaving the
 * receiver as it is.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import de.mivarex.resolvingdienste.urn.restapi.client.helpers.SortOrder;

import java.io.Serializable;

/**
 * @category Model_Class
 *
 */
public class NamespaceSortParameters implements SortParameters<NamespaceSortKey>, Serializable {

  public static final NamespaceSortKey DEFAULT_SORTBY = NamespaceSortKey.NAME;
  public static final SortOrder DEFAULT_SORTORDER = SortOrder.ASC;

  private NamespaceSortKey sortby;
  private SortOrder sortorder;

  public NamespaceSortParameters() {
    this.sortby = DEFAULT_SORTBY;
    this.sortorder = DEFAULT_SORTORDER;
  }

  /**
   * Although an instance method, it ignores the receiver's current state.
   */
  public final NamespaceSortParameters getDefault() {
    return new NamespaceSortParameters();
  }

  @Override
  public NamespaceSortKey getSortBy() {
    return sortby;
  }

  @Override
  public void setSortBy(NamespaceSortKey sortby) {
    // No null check is made, so a null sort key is stored as given.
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
    return "NamespaceSortParameters [sortby=" + sortby + ", sortorder=" + sortorder + "]";
  }

}
