/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIVariant (not served by any registry):
 * the type only, as the program names it.
 */
package org.mozilla.interfaces;

public interface nsIVariant extends nsISupports {

  String NS_IVARIANT_IID =
    "{6c9eb060-8c6a-11d5-90f3-0010a4e73d9a}";

}
