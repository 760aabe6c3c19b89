/*
 * Part of the Gecko engine stand-in: an attribute node; it reads and writes its element's
 * attribute. Two nodes for the same attribute of the same element are equal.
 */
package stubs.gecko;

import org.mozilla.interfaces.nsIDOMAttr;
import org.mozilla.interfaces.nsIDOMDocument;
import org.mozilla.interfaces.nsIDOMElement;
import org.mozilla.interfaces.nsIDOMNamedNodeMap;
import org.mozilla.interfaces.nsIDOMNode;
import org.mozilla.interfaces.nsIDOMNodeList;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

public class DomAttr extends Supports implements nsIDOMAttr {

  private final DomElement element;
  private final String name;

  DomAttr(DomElement element, String name) {
    this.element = element;
    this.name = name;
  }

  public boolean equals(Object o) {
    return o instanceof DomAttr && ((DomAttr) o).element == element && ((DomAttr) o).name.equals(name);
  }

  public int hashCode() {
    return System.identityHashCode(element) * 31 + name.hashCode();
  }

  public String getName() {
    return name;
  }

  public boolean getSpecified() {
    return true;
  }

  public String getValue() {
    return element.getAttribute(name);
  }

  public void setValue(String aValue) {
    element.setAttribute(name, aValue);
  }

  public nsIDOMElement getOwnerElement() {
    return element;
  }

  public String getNodeName() {
    return name;
  }

  public String getNodeValue() {
    return getValue();
  }

  public void setNodeValue(String aNodeValue) {
    setValue(aNodeValue);
  }

  public int getNodeType() {
    return ATTRIBUTE_NODE;
  }

  public nsIDOMNode getParentNode() {
    return null;
  }

  public nsIDOMNodeList getChildNodes() {
    return new DomNode.DomNodeList(java.util.Collections.<nsIDOMNode>emptyList());
  }

  public nsIDOMNode getFirstChild() {
    return null;
  }

  public nsIDOMNode getLastChild() {
    return null;
  }

  public nsIDOMNode getPreviousSibling() {
    return null;
  }

  public nsIDOMNode getNextSibling() {
    return null;
  }

  public nsIDOMNamedNodeMap getAttributes() {
    return null;
  }

  public nsIDOMDocument getOwnerDocument() {
    return element.owner;
  }

  public nsIDOMNode insertBefore(nsIDOMNode newChild, nsIDOMNode refChild) {
    throw noChildren();
  }

  public nsIDOMNode replaceChild(nsIDOMNode newChild, nsIDOMNode oldChild) {
    throw noChildren();
  }

  public nsIDOMNode removeChild(nsIDOMNode oldChild) {
    throw noChildren();
  }

  public nsIDOMNode appendChild(nsIDOMNode newChild) {
    throw noChildren();
  }

  private XPCOMException noChildren() {
    return new XPCOMException(DomNode.NS_ERROR_DOM_HIERARCHY_REQUEST_ERR, "An attribute node has no children here");
  }

  public boolean hasChildNodes() {
    return false;
  }

  public nsIDOMNode cloneNode(boolean deep) {
    return this;
  }

  public String getLocalName() {
    return name;
  }

  public boolean hasAttributes() {
    return false;
  }
}
