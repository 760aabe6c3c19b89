/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWindowCreator (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWindowCreator extends nsISupports {

  String NS_IWINDOWCREATOR_IID =
    "{30465632-a777-44cc-90f9-8145475ef999}";

  nsIWebBrowserChrome createChromeWindow(nsIWebBrowserChrome parent, long chromeFlags);

}
