/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIConsoleService (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIConsoleService extends nsISupports {

  String NS_ICONSOLESERVICE_IID =
    "{883472a0-ea9b-11da-8ad9-0800200c9a66}";

  void registerListener(nsIConsoleListener listener);

  void logStringMessage(String message);

}
