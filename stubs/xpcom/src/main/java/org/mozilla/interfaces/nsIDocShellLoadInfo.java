/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDocShellLoadInfo (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDocShellLoadInfo extends nsISupports {

  String NS_IDOCSHELLLOADINFO_IID =
    "{4f813a88-7aca-4607-9896-d97270cdf15e}";

}
