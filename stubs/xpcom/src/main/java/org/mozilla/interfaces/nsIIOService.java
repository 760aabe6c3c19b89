/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIIOService (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIIOService extends nsISupports {

  String NS_IIOSERVICE_IID =
    "{bddeda3f-9020-4d12-8c70-984ee9f7935e}";

  nsIURI newURI(String aSpec, String aOriginCharset, nsIURI aBaseURI);

  boolean getOffline();

  void setOffline(boolean aOffline);

}
