/*
 * Immutable serializable page of search results, pairing the items with the total match count,
 * whether a further page exists, and the offset and count values.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import java.io.Serializable;
import java.util.List;

public class ResultPage<T> implements Serializable {

  private static final long serialVersionUID = 2353835500606911451L;

  private final List<T> results;
  private final long resultCount;
  private final boolean hasNext;
  private final int offset;
  private final int count;

  public ResultPage(List<T> results, long resultCount, boolean hasNext, int offset, int count) {
    this.results = results;
    this.resultCount = resultCount;
    this.hasNext = hasNext;
    this.offset = offset;
    this.count = count;
  }

  public List<T> getResults() {
    return results;
  }

  public long getResultCount() {
    return resultCount;
  }

  public boolean hasNext() {
    return hasNext;
  }

  public int getOffset() {
    return offset;
  }

  public int getCount() {
    return count;
  }

  @Override
  public String toString() {
    int maxLen = 10;
    // Only the first ten results are printed, so a page of 25 shows results 0 to 9, while a null
    // list omits the results part entirely.
    return "ResultPage ["
        + (results != null ? "results=" + results.subList(0, Math.min(results.size(), maxLen))
            + ", " : "")
        + "resultCount=" + resultCount + ", hasNext=" + hasNext + ", offset=" + offset + ", count="
        + count + "]";
  }

}
