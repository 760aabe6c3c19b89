package com.teamdev.jxbrowser.gecko;

import com.teamdev.jxbrowser.gecko.xpcom.ChromeContainerWindow;

import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebBrowserChrome;
import org.mozilla.interfaces.nsIWindowCreator2;
import org.mozilla.xpcom.Mozilla;

/**
 * The window creator given to the engine's window watcher. A window that a page opens gets its
 * WebBrowserWindow from the current WindowCreator and a new Browser in it; the engine then loads
 * the page into that browser's chrome.
 */
public class ChromeWindowCreator implements nsIWindowCreator2 {

  private WindowCreator creator = new DefaultWindowCreator();

  public synchronized void setWindowCreator(WindowCreator creator) {
    this.creator = creator;
  }

  private synchronized WindowCreator creator() {
    return creator;
  }

  public nsIWebBrowserChrome createChromeWindow(nsIWebBrowserChrome parent, long chromeFlags) {
    return createChromeWindow2(parent, chromeFlags, 0, null, new boolean[1]);
  }

  /**
   * Sets cancel[0] and returns null when the window creator refuses the window.
   */
  public nsIWebBrowserChrome createChromeWindow2(nsIWebBrowserChrome parent, long chromeFlags,
                                                 long contextFlags, nsIURI uri, boolean[] cancel) {
    WebBrowser parentBrowser = parent instanceof ChromeContainerWindow ?
            ((ChromeContainerWindow) parent).getTopLevelWebBrowser() : null;
    WebBrowserWindow window = creator().createChildWindow(parentBrowser,
            uri != null ? uri.getSpec() : null, chromeFlags);
    if (window == null) {
      if (cancel != null && cancel.length > 0) {
        cancel[0] = true;
      }
      return null;
    }
    Browser browser = new Browser(window);
    window.setWebBrowser(browser);
    return browser.getChromeContainer();
  }

  public nsISupports queryInterface(String iid) {
    return Mozilla.queryInterface(this, iid);
  }
}
