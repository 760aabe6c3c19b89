package org.mozilla.interfaces;

/**
 * Counts and positions are longs, so a data set can go beyond the int range.
 */
public interface IsaDataAccessor extends IsaPlugin {

  public static final String ISADATAACCESSOR_IID =
    "{590b33b5-c1b3-4081-8fae-f28c194ed0da}";

  public String getComment();

  public void setComment(String comment);

  /**
   *  @return the number of data elements in the accessor.
   */
  public long getCount();

  /**
   *  get the data in the accessor between startPos and endPos
   */
  public IsaAnalysisDataVector getData(long startPos, long endPos);

  public boolean isValid();

}
