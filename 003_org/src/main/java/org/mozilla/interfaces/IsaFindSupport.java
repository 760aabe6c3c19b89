/*
 * Search over analysis data: getFindFields lists the fields a search expression can use, and the
 * find methods search backward or forward for an IsaDataExpression. Each find reports its outcome
 * through an IsaFindListener and takes a progress monitor.
 */
package org.mozilla.interfaces;

public interface IsaFindSupport extends nsISupports {
  final static String ISAFINDSUPPORT_IID =
    "{1346fe06-7cc3-4507-b9da-8086258586f6}";

  IsaFieldDefinitionVector getFindFields()
    ;

  void findPrev(IsaDataExpression expr, IsaFindListener listener, IsaAnalysisData begin, IsaProgressMonitor info)
    ;

  void findNext(IsaDataExpression expr, IsaFindListener listener, IsaAnalysisData begin, IsaProgressMonitor info)
    ;

  /**
   * The FromPosition variants start from a numeric position and a transaction id rather than from
   * an IsaAnalysisData record.
   */
  void findPrevFromPosition(IsaDataExpression expr, IsaFindListener listener, long pos, long transId, IsaProgressMonitor info)
    ;

  void findNextFromPosition(IsaDataExpression expr, IsaFindListener listener, long pos, long transId, IsaProgressMonitor info)
    ;

  void cancelFind()
    ;

}
