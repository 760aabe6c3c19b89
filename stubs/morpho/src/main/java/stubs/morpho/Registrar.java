/*
 * Stand-in for the Morpho core's native Registrar component (C++, cannot be had here): answers
 * services and new instances by contract ID from the XPCOM component registry.
 */
package stubs.morpho;

import org.mozilla.interfaces.IcwRegistrar;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.internal.ComponentRegistry;
import org.mozilla.xpcom.internal.Supports;

class Registrar extends Supports implements IcwRegistrar {

  private final ComponentRegistry registry;

  Registrar(ComponentRegistry registry) {
    this.registry = registry;
  }

  public nsISupports getServiceByContractID(String contractID, String iid) {
    return registry.getServiceByContractID(contractID, iid);
  }

  public nsISupports createInstanceByContractID(String contractID, nsISupports outer, String iid) {
    return registry.createInstanceByContractID(contractID, outer, iid);
  }
}
