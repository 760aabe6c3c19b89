/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIServiceManager (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIServiceManager extends nsISupports {

  String NS_ISERVICEMANAGER_IID =
    "{8bb35ed9-e332-462d-9155-4a002ab5c958}";

  nsISupports getService(String aClass, String aIID);

  nsISupports getServiceByContractID(String aContractID, String aIID);

}
