/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIPrintProgressParams (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIPrintProgressParams extends nsISupports {

  String NS_IPRINTPROGRESSPARAMS_IID =
    "{ca89b55b-6faf-4051-9645-1c03ef5108f8}";

}
