/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIWritableVariant (not served by any registry):
 * the type only, as the program names it.
 */
package org.mozilla.interfaces;

public interface nsIWritableVariant extends nsIVariant {

  String NS_IWRITABLEVARIANT_IID =
    "{5586a590-8c82-11d5-90f3-0010a4e73d9a}";

}
