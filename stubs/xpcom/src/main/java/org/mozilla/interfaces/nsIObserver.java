/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIObserver (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIObserver extends nsISupports {

  String NS_IOBSERVER_IID =
    "{db242e01-e4d9-11d2-9dde-000064657374}";

  void observe(nsISupports aSubject, String aTopic, String aData);

}
