/*
 * Result of a filter: a count, a page of analysis data holding num_desired items from start_index,
 * and deleteCache.
 */
package org.mozilla.interfaces;

public interface IsaFilterSet extends nsISupports {

  public static final String ISAFILTERSET_IID =
    "{39a74664-6914-4a23-a78d-944259ce1306}";

  public long getCount();

  public IsaAnalysisDataVector getData(long start_index, long num_desired);

  public void deleteCache();
}
