/*
 * Part of the Gecko engine stand-in: an element of a loaded page. In an HTML document tag names
 * read in upper case, as the engine gives them.
 */
package stubs.gecko;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Element;
import org.mozilla.interfaces.nsIDOMAttr;
import org.mozilla.interfaces.nsIDOMElement;
import org.mozilla.interfaces.nsIDOMNamedNodeMap;
import org.mozilla.interfaces.nsIDOMNode;
import org.mozilla.interfaces.nsIDOMNodeList;
import org.mozilla.xpcom.internal.Supports;

public class DomElement extends DomNode implements nsIDOMElement {

  DomElement(DomDocument owner, Element element) {
    super(owner, element);
  }

  Element element() {
    return (Element) node;
  }

  public String getNodeName() {
    return getTagName();
  }

  public int getNodeType() {
    return ELEMENT_NODE;
  }

  public String getTagName() {
    return owner.isHtml() ? element().tagName().toUpperCase() : element().tagName();
  }

  /** Gives this element the focus of its page. */
  public void focus() {
    owner.focus(this);
  }

  public String getLocalName() {
    return element().normalName();
  }

  public String getAttribute(String name) {
    return element().attr(name);
  }

  public void setAttribute(String name, String value) {
    element().attr(name, value);
  }

  public void removeAttribute(String name) {
    element().removeAttr(name);
  }

  public nsIDOMAttr getAttributeNode(String name) {
    return element().hasAttr(name) ? new DomAttr(this, name) : null;
  }

  /** Descendants only, in document order; "*" matches every element. */
  public nsIDOMNodeList getElementsByTagName(String name) {
    List<Element> found = "*".equals(name) ? element().getAllElements() : element().getElementsByTag(name);
    return new DomNodeList(elements(owner, found, node));
  }

  public boolean hasAttribute(String name) {
    return element().hasAttr(name);
  }

  public boolean hasAttributes() {
    return element().attributesSize() > 0;
  }

  public nsIDOMNamedNodeMap getAttributes() {
    return new Attributes();
  }

  /** The element's attributes, in source order. */
  private final class Attributes extends Supports implements nsIDOMNamedNodeMap {
    private List<String> names() {
      List<String> names = new ArrayList<String>();
      for (Attribute a : element().attributes()) {
        names.add(a.getKey());
      }
      return names;
    }

    public nsIDOMNode getNamedItem(String name) {
      return getAttributeNode(name);
    }

    public nsIDOMNode item(long index) {
      List<String> names = names();
      return index < 0 || index >= names.size() ? null : new DomAttr(DomElement.this, names.get((int) index));
    }

    public long getLength() {
      return element().attributesSize();
    }
  }
}
