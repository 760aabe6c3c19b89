/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIEventTarget (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIEventTarget extends nsISupports {

  String NS_IEVENTTARGET_IID =
    "{4e8febe4-6631-49dc-8ac9-308c1cb9b09c}";

  void dispatch(nsIRunnable event, long flags);

  boolean isOnCurrentThread();

}
