package org.mozilla.interfaces;

/**
 * The core's registrar service: services and new instances by contract ID.
 */
public interface IcwRegistrar extends nsISupports {
    String ICWREGISTRAR_IID = "{69cb6ca4-c0e2-4ce0-acc2-70ab6376e082}";

    nsISupports getServiceByContractID(String contractID, String iid);

    nsISupports createInstanceByContractID(String contractID, nsISupports outer, String iid);

}
