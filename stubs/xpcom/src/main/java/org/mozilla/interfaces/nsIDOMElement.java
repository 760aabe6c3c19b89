/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMElement (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMElement extends nsIDOMNode {

  String NS_IDOMELEMENT_IID =
    "{a6cf9078-15b3-11d2-932e-00805f8add32}";

  String getAttribute(String name);

  void setAttribute(String name, String value);

  nsIDOMNodeList getElementsByTagName(String name);

}
