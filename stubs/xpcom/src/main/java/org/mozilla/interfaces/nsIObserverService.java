/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIObserverService (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIObserverService extends nsISupports {

  String NS_IOBSERVERSERVICE_IID =
    "{d07f5192-e3d1-11d2-8acd-00105a1b8860}";

  void addObserver(nsIObserver anObserver, String aTopic, boolean ownsWeak);

  void removeObserver(nsIObserver anObserver, String aTopic);

  void notifyObservers(nsISupports aSubject, String aTopic, String someData);

}
