/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIThreadManager (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIThreadManager extends nsISupports {

  String NS_ITHREADMANAGER_IID =
    "{056216f5-8803-46b4-9199-d95bc1f0446f}";

  nsIThread getMainThread();

  nsIThread getCurrentThread();

}
