package org.mozilla.interfaces;

/**
 * Search results go to aFindListener rather than being returned, and anAnalysisData is what the
 * expression is compared with. The progress monitor is optional and may be null. cancelFind stops
 * a search in either direction, and fields usable in expressions come from getFindFields.
 */
public interface IsaFindSupport extends nsISupports {

  public static final String ISAFINDSUPPORT_IID =
    "{1346fe06-7cc3-4507-b9da-8086258586f6}";

  /**
   * Searches forward for the next analysis data matching the expression.
   *
   * @param anExpression       the expression that you are looking to compare
   * @param aFindListener      the listener for the found results
   * @param anAnalysisData     the data that you are looking to compare the expression with
   * @param aProgressMonitor   is optional and can be 0
   */
  public void findNext(IsaDataExpression anExpression,
                       IsaFindListener aFindListener,
                       IsaAnalysisData anAnalysisData,
                       IsaProgressMonitor aProgressMonitor);

  /**
   * Searches backward for the previous analysis data matching the expression.
   *
   * @param anExpression       the expression that you are looking to compare
   * @param aFindListener      the listener for the found results
   * @param anAnalysisData     the data that you are looking to compare the expression with
   * @param aProgressMonitor   is optional and can be 0
   */
  public void findPrev(IsaDataExpression anExpression,
                       IsaFindListener aFindListener,
                       IsaAnalysisData anAnalysisData,
                       IsaProgressMonitor aProgressMonitor);

  /**
   * Stops any in progress search for next or search for previous analysis
   */
  public void cancelFind();

  /**
   * Returns the avaliable fields to include in an advanced search expression
   */
  public IsaFieldDefinitionVector getFindFields();
}
