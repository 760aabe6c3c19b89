/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIWritablePropertyBag2 (not served by any registry):
 * the type only, as the program names it.
 */
package org.mozilla.interfaces;

public interface nsIWritablePropertyBag2 extends nsIPropertyBag2 {

  String NS_IWRITABLEPROPERTYBAG2_IID =
    "{ee42c54a-19d3-472b-8bc3-76318d5ab5f4}";

}
