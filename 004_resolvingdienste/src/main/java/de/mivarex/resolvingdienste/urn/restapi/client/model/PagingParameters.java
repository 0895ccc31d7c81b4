package de.mivarex.resolvingdienste.urn.restapi.client.model;

import java.io.Serializable;

/**
 * Offset and page size of a list request.
 *
 * @category Model_Class
 */
public class PagingParameters implements Serializable {

  private static final long serialVersionUID = -2748301855273937812L;

  /**
   * The defaults of the API's list resources: first page, 20 items.
   */
  public static final int DEFAULT_OFFSET = 0;
  public static final int DEFAULT_COUNT = 20;

  private int offset = DEFAULT_OFFSET;
  private int count = DEFAULT_COUNT;

  public PagingParameters() {
  }

  public PagingParameters(int offset, int count) {
    this.offset = offset;
    this.count = count;
  }

  /**
   * Returns a new instance with the defaults, as NamespaceSortParameters does.
   */
  public final PagingParameters getDefault() {
    return new PagingParameters();
  }

  public int getOffset() {
    return offset;
  }

  public int getCount() {
    return count;
  }

  @Override
  public String toString() {
    return "PagingParameters [offset=" + offset + ", count=" + count + "]";
  }

}
