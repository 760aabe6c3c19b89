/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMNode (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMNode extends nsISupports {

  String NS_IDOMNODE_IID =
    "{a6cf907c-15b3-11d2-932e-00805f8add32}";

  int ELEMENT_NODE = 1;
  int ATTRIBUTE_NODE = 2;
  int TEXT_NODE = 3;
  int CDATA_SECTION_NODE = 4;
  int COMMENT_NODE = 8;
  int DOCUMENT_NODE = 9;

  String getNodeName();

  String getNodeValue();

  void setNodeValue(String aNodeValue);

  int getNodeType();

  nsIDOMNode getParentNode();

  nsIDOMNodeList getChildNodes();

  nsIDOMNode getFirstChild();

  nsIDOMNode getLastChild();

  nsIDOMNode getPreviousSibling();

  nsIDOMNode getNextSibling();

  nsIDOMNamedNodeMap getAttributes();

  nsIDOMDocument getOwnerDocument();

  nsIDOMNode insertBefore(nsIDOMNode newChild, nsIDOMNode refChild);

  nsIDOMNode replaceChild(nsIDOMNode newChild, nsIDOMNode oldChild);

  nsIDOMNode removeChild(nsIDOMNode oldChild);

  nsIDOMNode appendChild(nsIDOMNode newChild);

  boolean hasChildNodes();

  nsIDOMNode cloneNode(boolean deep);

  String getLocalName();

  boolean hasAttributes();

}
