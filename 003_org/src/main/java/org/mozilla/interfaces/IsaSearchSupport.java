/*
 * search takes a progress monitor, a search expression, a file or directory, parameters and
 * maxCount, and returns a String; cancelSearch is a separate call.
 */
package org.mozilla.interfaces;

public interface IsaSearchSupport extends nsISupports {

	public static final String ISASEARCHSUPPORT_IID =
    "{1cfdf847-34b8-4d28-bc13-927f7ac0aad4}";

  String search(IsaProgressMonitor progressMonitor,
                         String searchExp, String fileOrDir,
                         String searchParms, long maxCount);

  void cancelSearch();

}
