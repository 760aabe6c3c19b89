/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWindowCreator2 (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWindowCreator2 extends nsIWindowCreator {

  String NS_IWINDOWCREATOR2_IID =
    "{f673ec81-a4b0-11d6-964b-eb5a2bf216fc}";

  nsIWebBrowserChrome createChromeWindow2(nsIWebBrowserChrome parent, long chromeFlags, long contextFlags, nsIURI uri, boolean[] cancel);

}
