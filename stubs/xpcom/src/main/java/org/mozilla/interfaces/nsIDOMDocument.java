/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMDocument (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMDocument extends nsIDOMNode {

  String NS_IDOMDOCUMENT_IID =
    "{a6cf9075-15b3-11d2-932e-00805f8add32}";

  nsIDOMElement getDocumentElement();

  nsIDOMElement createElement(String tagName);

  nsIDOMNodeList getElementsByTagName(String tagname);

  nsIDOMElement getElementById(String elementId);

}
