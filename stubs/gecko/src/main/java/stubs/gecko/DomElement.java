/*
 * Part of the Gecko engine stand-in: an element of a loaded page. In an HTML document tag names
 * read in upper case, as the engine gives them.
 */
package stubs.gecko;

import java.util.List;

import org.jsoup.nodes.Element;
import org.mozilla.interfaces.nsIDOMElement;
import org.mozilla.interfaces.nsIDOMNodeList;

public class DomElement extends DomNode implements nsIDOMElement {

  DomElement(DomDocument owner, Element element) {
    super(owner, element);
  }

  Element element() {
    return (Element) node;
  }

  public String getNodeName() {
    return owner.isHtml() ? element().tagName().toUpperCase() : element().tagName();
  }

  /** Gives this element the focus of its page. */
  public void focus() {
    owner.focus(this);
  }

  public String getAttribute(String name) {
    return element().attr(name);
  }

  public void setAttribute(String name, String value) {
    element().attr(name, value);
  }

  /** Descendants only, in document order; "*" matches every element. */
  public nsIDOMNodeList getElementsByTagName(String name) {
    List<Element> found = "*".equals(name) ? element().getAllElements() : element().getElementsByTag(name);
    return new DomNodeList(elements(owner, found, node));
  }
}
