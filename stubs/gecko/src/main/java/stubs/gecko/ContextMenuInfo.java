/*
 * Part of the Gecko engine stand-in: what a context menu is shown for (nsIContextMenuInfo): the
 * mouse event, the node, the link around it and the image it shows.
 */
package stubs.gecko;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.mozilla.interfaces.nsIContextMenuInfo;
import org.mozilla.interfaces.nsIContextMenuListener2;
import org.mozilla.interfaces.nsIDOMEvent;
import org.mozilla.interfaces.nsIDOMNode;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.xpcom.internal.Supports;

public class ContextMenuInfo extends Supports implements nsIContextMenuInfo {

  private final DomEvent event;
  private final DomNode target;
  private final URI base;

  ContextMenuInfo(DomEvent event, DomNode target, URI base) {
    this.event = event;
    this.target = target;
    this.base = base;
  }

  /** The CONTEXT_* flags of the target. */
  long flags() {
    long flags = 0;
    if (link() != null) {
      flags |= nsIContextMenuListener2.CONTEXT_LINK;
    }
    if (target.node instanceof Element && ((Element) target.node).normalName().equals("img")) {
      flags |= nsIContextMenuListener2.CONTEXT_IMAGE;
    }
    if (target instanceof DomEditableElement) {
      flags |= nsIContextMenuListener2.CONTEXT_TEXT;
    } else if (target.node instanceof Element && ((Element) target.node).normalName().equals("input")) {
      flags |= nsIContextMenuListener2.CONTEXT_INPUT;
    }
    return flags == 0 ? nsIContextMenuListener2.CONTEXT_DOCUMENT : flags;
  }

  /** The a element with an href around the target, or null. */
  Element link() {
    for (Node n = target.node; n != null; n = n.parent()) {
      if (n instanceof Element && ((Element) n).normalName().equals("a") && n.hasAttr("href")) {
        return (Element) n;
      }
    }
    return null;
  }

  public nsIDOMEvent getMouseEvent() {
    return event;
  }

  public nsIDOMNode getTargetNode() {
    return target;
  }

  public String getAssociatedLink() {
    Element a = link();
    return a == null ? "" : resolve(a.attr("href"));
  }

  /** The attribute's URL made absolute against the page; as written when it cannot be. */
  private String resolve(String url) {
    try {
      return URI.create(url, base).getSpec();
    } catch (org.mozilla.xpcom.XPCOMException e) {
      return url;
    }
  }

  public nsIURI getImageSrc() {
    boolean image = target.node instanceof Element && ((Element) target.node).normalName().equals("img");
    if (!image) {
      return null;
    }
    try {
      return URI.create(((Element) target.node).attr("src"), base);
    } catch (org.mozilla.xpcom.XPCOMException e) {
      return null;
    }
  }

  public nsIURI getBackgroundImageSrc() {
    return null;
  }
}
