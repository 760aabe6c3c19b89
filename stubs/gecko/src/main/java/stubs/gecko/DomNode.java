/*
 * Part of the Gecko engine stand-in: a DOM node of a loaded page, an nsIDOMNode over a jsoup node.
 * Each jsoup node has one wrapper per document, so the same node always answers the same object.
 */
package stubs.gecko;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.DocumentType;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.mozilla.interfaces.nsIDOMDocument;
import org.mozilla.interfaces.nsIDOMNamedNodeMap;
import org.mozilla.interfaces.nsIDOMNode;
import org.mozilla.interfaces.nsIDOMNodeList;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

public class DomNode extends Supports implements nsIDOMNode {

  /** NS_ERROR_DOM_HIERARCHY_REQUEST_ERR */
  static final long NS_ERROR_DOM_HIERARCHY_REQUEST_ERR = 0x80530003L;
  /** NS_ERROR_DOM_NOT_FOUND_ERR */
  static final long NS_ERROR_DOM_NOT_FOUND_ERR = 0x80530008L;

  static final int DOCUMENT_TYPE_NODE = 10;

  final DomDocument owner;
  final Node node;

  /** owner is null for the document itself. */
  DomNode(DomDocument owner, Node node) {
    this.owner = owner != null ? owner : (DomDocument) this;
    this.node = node;
  }

  Node node() {
    return node;
  }

  public String getNodeName() {
    if (node instanceof DocumentType) {
      return ((DocumentType) node).name();
    }
    switch (getNodeType()) {
      case COMMENT_NODE:
        return "#comment";
      case CDATA_SECTION_NODE:
        return "#cdata-section";
      default:
        return "#text";
    }
  }

  public String getNodeValue() {
    if (node instanceof TextNode) {
      return ((TextNode) node).getWholeText();
    }
    if (node instanceof Comment) {
      return ((Comment) node).getData();
    }
    return node instanceof DataNode ? ((DataNode) node).getWholeData() : null;
  }

  public void setNodeValue(String aNodeValue) {
    if (node instanceof TextNode) {
      ((TextNode) node).text(aNodeValue);
    } else if (node instanceof Comment) {
      ((Comment) node).setData(aNodeValue);
    } else if (node instanceof DataNode) {
      ((DataNode) node).setWholeData(aNodeValue);
    }
  }

  public int getNodeType() {
    if (node instanceof CDataNode) {
      return CDATA_SECTION_NODE;
    }
    if (node instanceof TextNode || node instanceof DataNode) {
      return TEXT_NODE;
    }
    if (node instanceof Comment) {
      return COMMENT_NODE;
    }
    return node instanceof DocumentType ? DOCUMENT_TYPE_NODE : 0;
  }

  public nsIDOMNode getParentNode() {
    return owner.wrap(node.parent());
  }

  public nsIDOMNodeList getChildNodes() {
    return new DomNodeList(owner.wrapAll(node.childNodes()));
  }

  public nsIDOMNode getFirstChild() {
    return owner.wrap(node.childNodeSize() == 0 ? null : node.childNode(0));
  }

  public nsIDOMNode getLastChild() {
    return owner.wrap(node.childNodeSize() == 0 ? null : node.childNode(node.childNodeSize() - 1));
  }

  public nsIDOMNode getPreviousSibling() {
    return owner.wrap(node.previousSibling());
  }

  public nsIDOMNode getNextSibling() {
    return owner.wrap(node.nextSibling());
  }

  public nsIDOMNamedNodeMap getAttributes() {
    return null;
  }

  public nsIDOMDocument getOwnerDocument() {
    return owner;
  }

  public nsIDOMNode insertBefore(nsIDOMNode newChild, nsIDOMNode refChild) {
    Node child = nodeOf(newChild);
    if (refChild == null) {
      return appendChild(newChild);
    }
    Node ref = nodeOf(refChild);
    if (ref.parent() != node) {
      throw new XPCOMException(NS_ERROR_DOM_NOT_FOUND_ERR, "The reference node is not a child of this node");
    }
    child.remove();
    ref.before(child);
    return newChild;
  }

  public nsIDOMNode replaceChild(nsIDOMNode newChild, nsIDOMNode oldChild) {
    Node old = nodeOf(oldChild);
    if (old.parent() != node) {
      throw new XPCOMException(NS_ERROR_DOM_NOT_FOUND_ERR, "The node is not a child of this node");
    }
    Node child = nodeOf(newChild);
    child.remove();
    old.replaceWith(child);
    return oldChild;
  }

  public nsIDOMNode removeChild(nsIDOMNode oldChild) {
    Node old = nodeOf(oldChild);
    if (old.parent() != node) {
      throw new XPCOMException(NS_ERROR_DOM_NOT_FOUND_ERR, "The node is not a child of this node");
    }
    old.remove();
    return oldChild;
  }

  public nsIDOMNode appendChild(nsIDOMNode newChild) {
    if (!(node instanceof Element)) {
      throw new XPCOMException(NS_ERROR_DOM_HIERARCHY_REQUEST_ERR, getNodeName() + " cannot have children");
    }
    Node child = nodeOf(newChild);
    child.remove();
    ((Element) node).appendChild(child);
    return newChild;
  }

  public boolean hasChildNodes() {
    return node.childNodeSize() > 0;
  }

  public nsIDOMNode cloneNode(boolean deep) {
    return owner.wrap(deep ? node.clone() : node.shallowClone());
  }

  public String getLocalName() {
    return null;
  }

  /**
   * dispatchEvent: the window root's listeners, then the on<type> handlers from here up; false
   * when the default action was prevented.
   */
  public boolean dispatchEvent(DomEvent event) {
    WebBrowser browser = owner.getBrowser();
    if (browser != null) {
      ((DomWindow) browser.getContentDOMWindow()).root().dispatch(event);
    }
    for (Node n = node; n != null; n = event.getBubbles() ? n.parent() : null) {
      String handler = n.attr("on" + event.getType());
      if (!handler.isEmpty() && browser != null && browser.scriptsAllowed()) {
        owner.scripts().runHandler(handler, owner.wrap(n), event);
      }
    }
    if (browser != null && event instanceof DomEvent.Mouse && event.getType().equals("mousemove")) {
      browser.tooltip((DomEvent.Mouse) event, this);
    }
    if (!event.getDefaultPrevented() && browser != null) {
      browser.defaultAction(event, this);
    }
    return !event.getDefaultPrevented();
  }

  /** textContent: the text of the node and its descendants. */
  public String getTextContent() {
    if (node instanceof Element) {
      return ((Element) node).wholeText();
    }
    String value = getNodeValue();
    return value == null ? "" : value;
  }

  public void setTextContent(String text) {
    if (node instanceof Element) {
      ((Element) node).text(text == null ? "" : text);
    } else {
      setNodeValue(text);
    }
  }

  public boolean hasAttributes() {
    return false;
  }

  static Node nodeOf(nsIDOMNode n) {
    if (!(n instanceof DomNode)) {
      throw new XPCOMException(NS_ERROR_DOM_HIERARCHY_REQUEST_ERR, "Not a node of this engine: " + n);
    }
    return ((DomNode) n).node;
  }

  /** A list of nodes (a snapshot). */
  static final class DomNodeList extends Supports implements nsIDOMNodeList {
    private final List<? extends nsIDOMNode> nodes;

    DomNodeList(List<? extends nsIDOMNode> nodes) {
      this.nodes = nodes;
    }

    public nsIDOMNode item(long index) {
      return index < 0 || index >= nodes.size() ? null : nodes.get((int) index);
    }

    public long getLength() {
      return nodes.size();
    }
  }

  static List<DomNode> elements(DomDocument owner, List<Element> found, Node exclude) {
    List<DomNode> list = new ArrayList<DomNode>();
    for (Element e : found) {
      if (e != exclude) {
        list.add(owner.wrap(e));
      }
    }
    return list;
  }
}
