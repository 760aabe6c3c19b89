/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIThread (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIThread extends nsIEventTarget {

  String NS_ITHREAD_IID =
    "{9c889946-a73a-4af3-ae9a-ea64f7d4e3ca}";

  boolean hasPendingEvents();

  boolean processNextEvent(boolean mayWait);

}
