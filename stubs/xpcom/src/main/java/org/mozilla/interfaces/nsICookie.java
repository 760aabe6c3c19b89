/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsICookie (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsICookie extends nsISupports {

  String NS_ICOOKIE_IID =
    "{e9fcb9a4-d376-458f-b720-e65e7df593bc}";

  String getHost();

  String getPath();

  String getName();

  String getValue();

  boolean getIsSecure();

  double getExpires();

}
