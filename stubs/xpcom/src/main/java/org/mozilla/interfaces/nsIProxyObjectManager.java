/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIProxyObjectManager (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIProxyObjectManager extends nsISupports {

  String NS_IPROXYOBJECTMANAGER_IID =
    "{ee8ce1e3-0319-4bd9-8f70-7258b21c7733}";

  int INVOKE_SYNC = 1;
  int INVOKE_ASYNC = 2;
  int FORCE_PROXY_CREATION = 4;

  nsISupports getProxyForObject(nsIEventTarget aTarget, String aIID, nsISupports aObj, int aProxyType);

}
