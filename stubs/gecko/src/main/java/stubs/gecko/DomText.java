/*
 * Part of the Gecko engine stand-in: a text, comment or CDATA node of a loaded page.
 */
package stubs.gecko;

import org.jsoup.nodes.Node;
import org.mozilla.interfaces.nsIDOMText;

public class DomText extends DomNode implements nsIDOMText {

  DomText(DomDocument owner, Node node) {
    super(owner, node);
  }

  public String getData() {
    return getNodeValue();
  }

  public void setData(String aData) {
    setNodeValue(aData);
  }

  public long getLength() {
    String data = getData();
    return data == null ? 0 : data.length();
  }
}
