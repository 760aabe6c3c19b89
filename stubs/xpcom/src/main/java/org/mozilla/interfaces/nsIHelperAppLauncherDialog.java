/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIHelperAppLauncherDialog (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIHelperAppLauncherDialog extends nsISupports {

  String NS_IHELPERAPPLAUNCHERDIALOG_IID =
    "{64355793-988d-40a5-ba8e-fcde78cac631}";

  void show(nsIHelperAppLauncher aLauncher, nsISupports aContext, long aReason);

  nsILocalFile promptForSaveToFile(nsIHelperAppLauncher aLauncher, nsISupports aWindowContext, String aDefaultFile, String aSuggestedFileExtension, boolean aForcePrompt);

}
