/*
 * Part of the Gecko engine stand-in: a text field (input) or text area of a loaded page; it has an
 * editor.
 */
package stubs.gecko;

import org.jsoup.nodes.Element;
import org.mozilla.interfaces.nsIDOMNSEditableElement;
import org.mozilla.interfaces.nsIEditor;

public class DomEditableElement extends DomElement implements nsIDOMNSEditableElement {

  private final Editor editor;

  DomEditableElement(DomDocument owner, Element element) {
    super(owner, element);
    editor = new Editor(element);
  }

  /** Input types whose value is edited as text. */
  static boolean isEditable(Element e) {
    if (e.normalName().equals("textarea")) {
      return true;
    }
    String type = e.attr("type").toLowerCase();
    return e.normalName().equals("input") && (type.isEmpty() || type.equals("text") || type.equals("password")
      || type.equals("search") || type.equals("email") || type.equals("url") || type.equals("tel"));
  }

  public nsIEditor getEditor() {
    return editor;
  }

  /** value */
  public String getValue() {
    return editor.getValue();
  }
}
