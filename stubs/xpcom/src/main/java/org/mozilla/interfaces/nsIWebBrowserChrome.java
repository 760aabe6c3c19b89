/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebBrowserChrome (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebBrowserChrome extends nsISupports {

  String NS_IWEBBROWSERCHROME_IID =
    "{ba434c60-9d52-11d3-afb0-00a024ffc08c}";

  long STATUS_SCRIPT = 1L;
  long STATUS_SCRIPT_DEFAULT = 2L;
  long STATUS_LINK = 3L;

  void setStatus(long statusType, String status);

  nsIWebBrowser getWebBrowser();

  void setWebBrowser(nsIWebBrowser aWebBrowser);

  long getChromeFlags();

  void setChromeFlags(long aChromeFlags);

  void destroyBrowserWindow();

  void sizeBrowserTo(int aCX, int aCY);

  void showAsModal();

  boolean isWindowModal();

  void exitModalEventLoop(long aStatus);

}
