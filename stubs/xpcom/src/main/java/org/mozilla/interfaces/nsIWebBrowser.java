/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebBrowser (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebBrowser extends nsISupports {

  String NS_IWEBBROWSER_IID =
    "{69e5df00-7b8b-11d3-af61-00a024ffc08c}";

  void addWebBrowserListener(nsISupports aListener, String aIID);

  nsIWebBrowserChrome getContainerWindow();

  void setContainerWindow(nsIWebBrowserChrome aContainerWindow);

  nsIDOMWindow getContentDOMWindow();

}
