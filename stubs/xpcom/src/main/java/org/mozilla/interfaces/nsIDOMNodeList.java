/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMNodeList (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMNodeList extends nsISupports {

  String NS_IDOMNODELIST_IID =
    "{a6cf907d-15b3-11d2-932e-00805f8add32}";

  nsIDOMNode item(long index);

  long getLength();

}
