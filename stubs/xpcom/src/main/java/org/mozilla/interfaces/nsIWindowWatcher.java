/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWindowWatcher (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWindowWatcher extends nsISupports {

  String NS_IWINDOWWATCHER_IID =
    "{002286a8-494b-43b3-8ddd-49e3fc50622b}";

  void setWindowCreator(nsIWindowCreator creator);

  nsIWebBrowserChrome getChromeForWindow(nsIDOMWindow aWindow);

}
