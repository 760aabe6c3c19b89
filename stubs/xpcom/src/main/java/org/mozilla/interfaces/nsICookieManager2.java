/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsICookieManager2 (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsICookieManager2 extends nsICookieManager {

  String NS_ICOOKIEMANAGER2_IID =
    "{3e73ff5f-154e-494f-b640-3c654ba2cc2b}";

  void add(String aDomain, String aPath, String aName, String aValue, boolean aIsSecure, boolean aIsHttpOnly, boolean aIsSession, long aExpiry);

  void importCookies(nsIFile aCookieFile);

  long countCookiesFromHost(String aHost);

  nsISimpleEnumerator getCookiesFromHost(String aHost);

}
