/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIPropertyBag2 (not served by any registry):
 * the type only, as the program names it.
 */
package org.mozilla.interfaces;

public interface nsIPropertyBag2 extends nsISupports {

  String NS_IPROPERTYBAG2_IID =
    "{625cfd1e-da1e-4417-9ee9-dbc8e0b3fd79}";

}
