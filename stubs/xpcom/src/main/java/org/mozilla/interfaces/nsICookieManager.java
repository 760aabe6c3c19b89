/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsICookieManager (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsICookieManager extends nsISupports {

  String NS_ICOOKIEMANAGER_IID =
    "{aaab6710-0f2c-11d5-a53b-0010a401eb10}";

  nsISimpleEnumerator getEnumerator();

  void remove(String aDomain, String aName, String aPath, boolean aBlocked);

  void removeAll();

}
