/*
 * Generic contract for reading and replacing a sort key of type T and a sort order.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import de.mivarex.resolvingdienste.urn.restapi.client.helpers.SortOrder;

/**
 * @category Interface
 */
public interface SortParameters<T> {

  public T getSortBy();

  public void setSortBy(T sortby);

  public SortOrder getSortOrder();

  public void setSortOrder(SortOrder sortorder);

}
