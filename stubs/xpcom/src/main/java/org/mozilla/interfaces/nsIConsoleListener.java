/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIConsoleListener (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIConsoleListener extends nsISupports {

  String NS_ICONSOLELISTENER_IID =
    "{eaaf61d6-1dd1-11b2-bc6e-8fc96480f20d}";

  void observe(nsIConsoleMessage aMessage);

}
