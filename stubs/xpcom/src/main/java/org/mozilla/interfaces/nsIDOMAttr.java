/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMAttr (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMAttr extends nsIDOMNode {

  String NS_IDOMATTR_IID =
    "{a6cf9070-15b3-11d2-932e-00805f8add32}";

  String getName();

  boolean getSpecified();

  String getValue();

  void setValue(String aValue);

  nsIDOMElement getOwnerElement();

}
