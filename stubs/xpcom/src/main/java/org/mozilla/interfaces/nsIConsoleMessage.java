/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIConsoleMessage (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIConsoleMessage extends nsISupports {

  String NS_ICONSOLEMESSAGE_IID =
    "{41bd8784-1dd2-11b2-9553-8606958fffe1}";

  String getMessage();

}
