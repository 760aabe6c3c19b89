/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebBrowserChrome (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebBrowserChrome extends nsISupports {

  String NS_IWEBBROWSERCHROME_IID =
    "{ba434c60-9d52-11d3-afb0-00a024ffc08c}";

  long STATUS_SCRIPT = 1L;

  void setStatus(long statusType, String status);

  nsIWebBrowser getWebBrowser();

  void setWebBrowser(nsIWebBrowser aWebBrowser);

  void destroyBrowserWindow();

}
