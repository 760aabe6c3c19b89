/*
 * Part of the Gecko engine stand-in: the document of a loaded page, parsed with jsoup (HTML, or
 * XML for XML types; plain text is shown in a pre element as the engine does).
 */
package stubs.gecko;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.mozilla.interfaces.nsIDOMDocument;
import org.mozilla.interfaces.nsIDOMElement;
import org.mozilla.interfaces.nsIDOMNodeList;

public class DomDocument extends DomNode implements nsIDOMDocument {

  private final Map<Node, DomNode> wrappers = new IdentityHashMap<Node, DomNode>();
  private final boolean html;
  private final String contentType;
  private WebBrowser browser;
  private Scripts scripts;
  private int selectionStart;
  private int selectionEnd;

  DomDocument(Document document, String contentType) {
    super(null, document);
    this.contentType = contentType;
    this.html = !contentType.contains("xml");
    wrappers.put(document, this);
  }

  Document document() {
    return (Document) node;
  }

  boolean isHtml() {
    return html;
  }

  String getContentType() {
    return contentType;
  }

  /** Shown by the browser: its scripts run in the browser's content window. */
  void attach(WebBrowser browser) {
    this.browser = browser;
  }

  WebBrowser getBrowser() {
    return browser;
  }

  /** document.hasFocus(): the browser showing this page is active. */
  public boolean hasFocus() {
    return browser != null && browser.isFocused() && browser.getDocument() == this;
  }

  /** document.createEvent */
  public DomEvent createEvent(String eventType) {
    return DomEvent.create(eventType);
  }

  synchronized Scripts scripts() {
    if (scripts == null) {
      scripts = new Scripts((DomWindow) browser.getContentDOMWindow(), this);
    }
    return scripts;
  }

  /** The title element's text, or "" (document.title). */
  public String getTitle() {
    Element title = document().selectFirst("title");
    return title == null ? "" : title.text();
  }

  /** Sets the title element's text; the browser's container window hears of it. */
  public void setTitle(String title) {
    Element element = document().selectFirst("title");
    if (element == null) {
      element = document().head().appendElement("title");
    }
    element.text(title == null ? "" : title);
    if (browser != null) {
      browser.titleChanged(this);
    }
  }

  /** The element that has the focus in this page, or null. */
  private DomElement focused;

  synchronized void focus(DomElement element) {
    focused = element;
  }

  synchronized DomElement getFocused() {
    return focused;
  }

  /** The text of the page, as find and the page selection see it. */
  String pageText() {
    return document().body() != null ? document().body().text() : document().text();
  }

  /** The selected range of the page text, {start, end}. */
  synchronized int[] getSelection() {
    return new int[] {selectionStart, selectionEnd};
  }

  synchronized void setSelection(int start, int end) {
    selectionStart = start;
    selectionEnd = end;
  }

  synchronized String selectedText() {
    String text = pageText();
    return text.substring(Math.min(selectionStart, text.length()), Math.min(selectionEnd, text.length()));
  }

  synchronized DomNode wrap(Node n) {
    if (n == null) {
      return null;
    }
    DomNode w = wrappers.get(n);
    if (w == null) {
      w = n instanceof Element && DomEditableElement.isEditable((Element) n) ? new DomEditableElement(this, (Element) n)
        : n instanceof Element ? new DomElement(this, (Element) n) : new DomNode(this, n);
      wrappers.put(n, w);
    }
    return w;
  }

  public String getNodeName() {
    return "#document";
  }

  public nsIDOMElement getDocumentElement() {
    for (Node n : node.childNodes()) {
      if (n instanceof Element) {
        return (nsIDOMElement) wrap(n);
      }
    }
    return null;
  }

  public nsIDOMElement createElement(String tagName) {
    return (nsIDOMElement) wrap(new Element(tagName));
  }

  public nsIDOMNodeList getElementsByTagName(String tagname) {
    List<Element> found = "*".equals(tagname) ? document().getAllElements() : document().getElementsByTag(tagname);
    return new DomNodeList(elements(this, found, node));
  }

  public nsIDOMElement getElementById(String elementId) {
    return (nsIDOMElement) wrap(document().getElementById(elementId));
  }
}
