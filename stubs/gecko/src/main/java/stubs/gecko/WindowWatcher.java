/*
 * Part of the Gecko engine stand-in: the window watcher (@mozilla.org/embedcomp/window-watcher;1).
 * It keeps the embedder's window creator and answers, for a content window, the chrome that its
 * browser was given as container window.
 */
package stubs.gecko;

import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIWebBrowserChrome;
import org.mozilla.interfaces.nsIWindowCreator;
import org.mozilla.xpcom.internal.Supports;

public class WindowWatcher extends Supports implements org.mozilla.interfaces.nsIWindowWatcher {

  private volatile nsIWindowCreator windowCreator;

  public void setWindowCreator(nsIWindowCreator creator) {
    windowCreator = creator;
  }

  nsIWindowCreator getWindowCreator() {
    return windowCreator;
  }

  /** Null for a window that no browser of this engine shows. */
  public nsIWebBrowserChrome getChromeForWindow(nsIDOMWindow aWindow) {
    if (aWindow instanceof DomWindow) {
      return ((DomWindow) aWindow.getTop()).getBrowser().getContainerWindow();
    }
    return null;
  }
}
