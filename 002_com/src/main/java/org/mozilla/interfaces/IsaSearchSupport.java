/*
 * Declares an XPCOM-style interface with a search call that takes a progress monitor plus string,
 * long and double arguments and returns a string, and a separate cancel call.
 */
package org.mozilla.interfaces;

public interface IsaSearchSupport extends nsISupports {

  public static final String ISASEARCHSUPPORT_IID =
    "{1cfdf847-34b8-4d28-bc13-927f7ac0aad4}";

  public String search(IsaProgressMonitor monitor, String newReg, String addr, String caseSens, long wholeWord, double minus, double plus);
  public void cancelSearch();
}
