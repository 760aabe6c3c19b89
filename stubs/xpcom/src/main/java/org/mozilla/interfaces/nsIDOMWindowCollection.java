/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMWindowCollection (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMWindowCollection extends nsISupports {

  String NS_IDOMWINDOWCOLLECTION_IID =
    "{a6cf906f-15b3-11d2-932e-00805f8add32}";

  long getLength();

  nsIDOMWindow item(long index);

  nsIDOMWindow namedItem(String name);

}
