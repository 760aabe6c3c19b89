/*
 * Stand-in for the SA's native deapi manager (C++, which talks to the debugger engine over
 * CORBA; cannot be had here): keeps the debugger engine's IOR that it is handed.
 */
package stubs.morpho;

import org.mozilla.interfaces.IsaDeapiManager;
import org.mozilla.xpcom.internal.Supports;

class DeapiManager extends Supports implements IsaDeapiManager {

  private volatile String deIor;

  public void setDeIor(String ior) {
    deIor = ior;
  }

  public String getDeIor() {
    return deIor;
  }
}
