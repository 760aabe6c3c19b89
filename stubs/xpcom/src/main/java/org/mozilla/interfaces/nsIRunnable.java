/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIRunnable (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIRunnable extends nsISupports {

  String NS_IRUNNABLE_IID =
    "{4a2abaf0-6886-11d3-9382-00104ba0fd40}";

  void run();

}
