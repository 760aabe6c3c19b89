/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIHelperAppLauncher (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIHelperAppLauncher extends nsICancelable {

  String NS_IHELPERAPPLAUNCHER_IID =
    "{99a0882d-2ff9-4659-9952-9ac531ba5592}";

  String getSuggestedFileName();

  void saveToDisk(nsIFile aNewFileLocation, boolean aRememberThisPreference);

  nsIURI getSource();

  void setWebProgressListener(nsIWebProgressListener2 aWebProgressListener);

}
