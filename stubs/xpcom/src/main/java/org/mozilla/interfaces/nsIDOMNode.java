/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMNode (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMNode extends nsISupports {

  String NS_IDOMNODE_IID =
    "{a6cf907c-15b3-11d2-932e-00805f8add32}";

  String getNodeName();

  String getNodeValue();

  nsIDOMNode getParentNode();

  nsIDOMNode getFirstChild();

  nsIDOMNode appendChild(nsIDOMNode newChild);

}
