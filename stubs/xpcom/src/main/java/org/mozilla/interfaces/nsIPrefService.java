/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIPrefService (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIPrefService extends nsISupports {

  String NS_IPREFSERVICE_IID =
    "{decb9cc7-c08f-4ea5-be91-a8fc637ce2d2}";

  nsIPrefBranch getBranch(String aPrefRoot);

  nsIPrefBranch getDefaultBranch(String aPrefRoot);

  void savePrefFile(nsIFile aFile);

}
