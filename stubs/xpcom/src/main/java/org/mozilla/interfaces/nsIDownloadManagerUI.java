/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDownloadManagerUI (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDownloadManagerUI extends nsISupports {

  String NS_IDOWNLOADMANAGERUI_IID =
    "{ca7663d5-69e3-4c4a-b754-f462bd36b05f}";

  short REASON_NEW_DOWNLOAD = 1;

  void show(nsIInterfaceRequestor aWindowContext, long aID, short aReason);

}
