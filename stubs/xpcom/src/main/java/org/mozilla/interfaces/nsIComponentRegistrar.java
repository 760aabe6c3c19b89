/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIComponentRegistrar (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIComponentRegistrar extends nsISupports {

  String NS_ICOMPONENTREGISTRAR_IID =
    "{2417cbfe-65ad-48a6-b4b6-eb84db174392}";

  void autoRegister(nsIFile aSpec);

  void registerFactory(String aClass, String aClassName, String aContractID, nsIFactory aFactory);

  void unregisterFactory(String aClass, nsIFactory aFactory);

  String contractIDToCID(String aContractID);

}
