/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMNamedNodeMap (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMNamedNodeMap extends nsISupports {

  String NS_IDOMNAMEDNODEMAP_IID =
    "{a6cf907b-15b3-11d2-932e-00805f8add32}";

  nsIDOMNode getNamedItem(String name);

  nsIDOMNode item(long index);

  long getLength();

}
