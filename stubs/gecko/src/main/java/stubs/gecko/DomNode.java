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
import org.mozilla.interfaces.nsIDOMNode;
import org.mozilla.interfaces.nsIDOMNodeList;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

public class DomNode extends Supports implements nsIDOMNode {

  /** NS_ERROR_DOM_HIERARCHY_REQUEST_ERR */
  static final long NS_ERROR_DOM_HIERARCHY_REQUEST_ERR = 0x80530003L;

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
    if (node instanceof CDataNode) {
      return "#cdata-section";
    }
    return node instanceof Comment ? "#comment" : "#text";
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

  public nsIDOMNode getParentNode() {
    return owner.wrap(node.parent());
  }

  public nsIDOMNode getFirstChild() {
    return owner.wrap(node.childNodeSize() == 0 ? null : node.childNode(0));
  }

  public nsIDOMNode appendChild(nsIDOMNode newChild) {
    if (!(node instanceof Element)) {
      throw new XPCOMException(NS_ERROR_DOM_HIERARCHY_REQUEST_ERR, getNodeName() + " cannot have children");
    }
    // Only the non-element check is made. The DOM also throws a hierarchy request error when
    // newChild is this node or one of its ancestors, but this stub detaches and appends the node
    // without that check.
    Node child = nodeOf(newChild);
    child.remove();
    ((Element) node).appendChild(child);
    return newChild;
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
    // Every window root listener has already run before any inline handler, whatever its
    // useCapture flag. In the DOM, bubbling listeners at the window run after the target's
    // handlers.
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
