/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIComponentManager (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIComponentManager extends nsISupports {

  String NS_ICOMPONENTMANAGER_IID =
    "{a88e5a60-205a-4bb1-94e1-2628daf51eae}";

  nsISupports createInstance(String aClass, nsISupports aDelegate, String aIID);

  nsISupports createInstanceByContractID(String aContractID, nsISupports aDelegate, String aIID);

}
