/*
 * Plugin that pages through analysis data and also carries a settable comment. getCount gives the
 * total, and getData returns up to numDesired items from startIndex; getFilteredData does the same
 * through a named filter.
 */
package org.mozilla.interfaces;

public interface IsaDataAccessor extends IsaPlugin {

  public static final String ISADATAACCESSOR_IID =
    "{590b33b5-c1b3-4081-8fae-f28c194ed0da}";

  public String getComment();

  public void setComment(String comment);

  public long getCount();

  public IsaAnalysisDataVector getData(long startIndex, long numDesired);

  public IsaAnalysisDataVector getFilteredData(long startIndex, long numDesired, String filterName);

  public boolean isValid();

  public void resetContext();
}
