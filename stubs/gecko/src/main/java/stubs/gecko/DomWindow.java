/*
 * Part of the Gecko engine stand-in: the content window of a browser. It is its own top window,
 * shows the browser's current document, and has a window root that keeps DOM event listeners
 * and a navigator that lists the MIME types the engine displays.
 */
package stubs.gecko;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.interfaces.nsIDOMDocument;
import org.mozilla.interfaces.nsIDOMEvent;
import org.mozilla.interfaces.nsIDOMEventListener;
import org.mozilla.interfaces.nsIDOMEventTarget;
import org.mozilla.interfaces.nsIDOMMimeType;
import org.mozilla.interfaces.nsIDOMMimeTypeArray;
import org.mozilla.interfaces.nsIDOMNavigator;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDOMWindowCollection;
import org.mozilla.interfaces.nsIDOMWindowInternal;
import org.mozilla.interfaces.nsIWebBrowserChrome;
import org.mozilla.interfaces.nsIPromptService;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebNavigation;
import org.mozilla.interfaces.nsIWindowCreator;
import org.mozilla.interfaces.nsIWindowCreator2;
import org.mozilla.interfaces.nsIWindowWatcher;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

public class DomWindow extends Supports implements nsIDOMWindowInternal, nsIInterfaceRequestor {

  /** nsIWebBrowserChrome.CHROME_ALL */
  static final long CHROME_ALL = 0xFFEL;

  private final WebBrowser browser;
  private final WindowRoot root = new WindowRoot();
  private final Navigator navigator = new Navigator();
  private volatile String status = "";
  private final Printer printer = new Printer(this);

  DomWindow(WebBrowser browser) {
    this.browser = browser;
  }

  WebBrowser getBrowser() {
    return browser;
  }

  public nsIDOMDocument getDocument() {
    return browser.getDocument();
  }

  public nsIDOMWindow getTop() {
    return this;
  }

  /** The window answers its printer, and what its browser answers. */
  public nsISupports getInterface(String uuid) {
    try {
      return printer.queryInterface(uuid);
    } catch (XPCOMException e) {
      return browser.getInterface(uuid);
    }
  }

  /** A page without frames: the collection is empty. */
  public nsIDOMWindowCollection getFrames() {
    return new Frames();
  }

  public String getStatus() {
    return status;
  }

  /** window.status: the container window hears of it as a script status. */
  public void setStatus(String aStatus) {
    status = aStatus == null ? "" : aStatus;
    nsIWebBrowserChrome chrome = browser.getContainerWindow();
    if (chrome != null) {
      chrome.setStatus(nsIWebBrowserChrome.STATUS_SCRIPT, status);
    }
  }

  /** The title the engine gives script dialogs. */
  static final String DIALOG_TITLE = "[JavaScript Application]";

  private nsIPromptService prompts() {
    return (nsIPromptService) Mozilla.getInstance().getServiceManager()
      .getServiceByContractID("@mozilla.org/embedcomp/prompt-service;1", nsIPromptService.NS_IPROMPTSERVICE_IID);
  }

  /** window.alert: through the prompt service registered now. */
  public void alert(String text) {
    prompts().alert(this, DIALOG_TITLE, text);
  }

  public boolean confirm(String text) {
    return prompts().confirm(this, DIALOG_TITLE, text);
  }

  /** window.prompt: the answer, or null when the user cancels. */
  public String prompt(String text, String defaultValue) {
    String[] value = {defaultValue == null ? "" : defaultValue};
    return prompts().prompt(this, DIALOG_TITLE, text, value, null, new boolean[1]) ? value[0] : null;
  }

  public String prompt(String text) {
    return prompt(text, null);
  }

  public nsIDOMWindow open(String url) {
    return open(url, "", "");
  }

  /**
   * window.open: the window watcher's window creator makes the new chrome, whose browser loads the
   * URL; null when the creator refuses.
   */
  public nsIDOMWindow open(String url, String name, String features) {
    WindowWatcher watcher = (WindowWatcher) Mozilla.getInstance().getServiceManager()
      .getServiceByContractID("@mozilla.org/embedcomp/window-watcher;1", nsIWindowWatcher.NS_IWINDOWWATCHER_IID);
    nsIWindowCreator creator = watcher.getWindowCreator();
    if (creator == null) {
      return null;
    }
    URI uri = url.isEmpty() ? URI.create("about:blank", null) : URI.create(url, browser.getCurrentURI());
    nsIWebBrowserChrome chrome;
    if (creator instanceof nsIWindowCreator2) {
      boolean[] cancel = new boolean[1];
      chrome = ((nsIWindowCreator2) creator).createChromeWindow2(browser.getContainerWindow(), CHROME_ALL, 0, uri, cancel);
    } else {
      chrome = creator.createChromeWindow(browser.getContainerWindow(), CHROME_ALL);
    }
    if (chrome == null || chrome.getWebBrowser() == null) {
      return null;
    }
    nsIWebBrowser opened = chrome.getWebBrowser();
    ((nsIWebNavigation) opened.queryInterface(nsIWebNavigation.NS_IWEBNAVIGATION_IID))
      .loadURI(uri.getSpec(), nsIWebNavigation.LOAD_FLAGS_NONE, null, null, null);
    return opened.getContentDOMWindow();
  }

  /** window.close: the container window is asked to go away. */
  public void close() {
    nsIWebBrowserChrome chrome = browser.getContainerWindow();
    if (chrome != null) {
      chrome.destroyBrowserWindow();
    }
  }

  WindowRoot root() {
    return root;
  }

  public nsIDOMEventTarget getWindowRoot() {
    return root;
  }

  public nsIDOMNavigator getNavigator() {
    return navigator;
  }

  /** The window root: DOM event listeners by type, called in the order they were added. */
  static final class WindowRoot extends Supports implements nsIDOMEventTarget {
    private final List<Object[]> listeners = new ArrayList<Object[]>();

    public synchronized void addEventListener(String type, nsIDOMEventListener listener, boolean useCapture) {
      listeners.add(new Object[] {type, listener, useCapture});
    }

    public synchronized void removeEventListener(String type, nsIDOMEventListener listener, boolean useCapture) {
      for (int i = 0; i < listeners.size(); i++) {
        Object[] l = listeners.get(i);
        if (l[0].equals(type) && l[1] == listener && l[2].equals(useCapture)) {
          listeners.remove(i);
          return;
        }
      }
    }

    /** Hands the event to each listener of its type. */
    void dispatch(nsIDOMEvent event) {
      List<Object[]> copy;
      synchronized (this) {
        copy = new ArrayList<Object[]>(listeners);
      }
      for (Object[] l : copy) {
        if (l[0].equals(event.getType())) {
          ((nsIDOMEventListener) l[1]).handleEvent(event);
        }
      }
    }
  }

  static final class Frames extends Supports implements nsIDOMWindowCollection {
    public long getLength() {
      return 0;
    }

    public nsIDOMWindow item(long index) {
      return null;
    }

    public nsIDOMWindow namedItem(String name) {
      return null;
    }
  }

  /** The navigator: its MIME types are the types the engine displays. */
  static final class Navigator extends Supports implements nsIDOMNavigator {
    public nsIDOMMimeTypeArray getMimeTypes() {
      return new MimeTypes();
    }
  }

  static final class MimeTypes extends Supports implements nsIDOMMimeTypeArray {
    public long getLength() {
      return GeckoEngine.DISPLAYED_TYPES.length;
    }

    public nsIDOMMimeType item(long index) {
      if (index < 0 || index >= GeckoEngine.DISPLAYED_TYPES.length) {
        return null;
      }
      final String type = GeckoEngine.DISPLAYED_TYPES[(int) index];
      return new MimeType(type);
    }
  }

  static final class MimeType extends Supports implements nsIDOMMimeType {
    private final String type;

    MimeType(String type) {
      this.type = type;
    }

    public String getType() {
      return type;
    }
  }
}
