/*
 * Search callback: onFound receives the matching analysis data, and onNotFound reports that
 * nothing matched.
 */
package org.mozilla.interfaces;

public interface IsaFindListener extends nsISupports {
  final static String ISAFINDLISTENER_IID =
    "{284ff651-2805-41a0-afa0-e9af54290b1f}";

  void onFound(IsaAnalysisData found)
    ;

  void onNotFound()
    ;

}
