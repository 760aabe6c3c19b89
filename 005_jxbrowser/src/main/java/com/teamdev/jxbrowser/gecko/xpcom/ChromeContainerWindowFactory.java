/*
 * Builds, for each WebBrowserWindow, the object that the engine reports a browser's events to and
 * that the Java side uses to reach that browser. setWebBrowser binds the engine browser and makes
 * this object its container window. The engine then calls in for status, title, context menu,
 * tooltip and window-close, and each call is passed to the listener support set for it. dispose()
 * first clears those supports, then tears the engine browser down through XPCOM.invokeAndWait and
 * closes the window. destroyBrowserWindow() runs dispose() and then tells the dispose listeners
 * and the destroy handler.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.WebBrowserWindow;
import com.teamdev.jxbrowser.gecko.dom.DomProxyFactory;
import com.teamdev.jxbrowser.gecko.events.ContextMenuEvent;
import com.teamdev.jxbrowser.gecko.events.impl.ContextMenuListenerSupport;
import com.teamdev.jxbrowser.gecko.events.impl.DisposeListenerSupport;
import com.teamdev.jxbrowser.gecko.events.impl.StatusChangeListenerSupport;
import com.teamdev.jxbrowser.gecko.events.impl.TitleChangeListenerSupport;
import com.teamdev.jxbrowser.gecko.script.JavaScriptExecutor;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Component;
import java.net.URI;
import java.net.URISyntaxException;

import org.mozilla.interfaces.nsIBaseWindow;
import org.mozilla.interfaces.nsIContextMenuInfo;
import org.mozilla.interfaces.nsIContextMenuListener2;
import org.mozilla.interfaces.nsIEmbeddingSiteWindow;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsITooltipListener;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;

/**
 * Creates the chrome container of a browser in a WebBrowserWindow.
 */
public class ChromeContainerWindowFactory {

  /**
   * Each call makes a new Chrome bound to the given window; the chromes returned share no state.
   */
  public static ChromeContainerWindow newChromeContainer(WebBrowserWindow window) {
    return new Chrome(window);
  }

  /**
   * The component a browser is shown in. AWT events built from the page's input are dispatched
   * to it, so its listeners hear them.
   */
  private static class ContainerComponent extends Canvas implements MozillaComponent {
    private static final long serialVersionUID = 5040390460412735286L;

    public void onDispatchEvent(AWTEvent event) {
      dispatchEvent(event);
    }
  }

  /**
   * Every callback reads its listener support into a local before testing and using it, so a
   * dispose() running meanwhile cannot make the field null between the check and the call.
   */
  private static class Chrome implements ChromeContainerWindow, nsIEmbeddingSiteWindow,
          nsIContextMenuListener2, nsITooltipListener, nsIInterfaceRequestor {

    private final WebBrowserWindow window;
    private final ContainerComponent component = new ContainerComponent();
    /**
     * These fields are volatile, so a value written on one thread is seen when another thread
     * reads it.
     */
    private volatile nsIWebBrowser webBrowser;
    private volatile WebBrowser topLevelWebBrowser;
    private volatile Runnable destroyHandler;
    private volatile StatusChangeListenerSupport statusSupport;
    private volatile TitleChangeListenerSupport titleSupport;
    private volatile ContextMenuListenerSupport contextMenuSupport;
    private volatile DisposeListenerSupport disposeSupport;
    /**
     * The title starts empty and setTitle stores null as "", so getTitle never returns null.
     */
    private volatile String title = "";
    private volatile boolean disposed;
    /**
     * These are created only by setWebBrowser with a non-null browser, and dispose uses them only
     * when webBrowser is non-null.
     */
    private FocusSupport focusSupport;
    private MouseKeyboardSupport mouseKeyboardSupport;
    private final TooltipHelper tooltipHelper = new TooltipHelper();

    Chrome(WebBrowserWindow window) {
      this.window = window;
    }

    // ChromeContainerWindow

    /**
     * Also makes this the browser's container window, so the engine reports to it, and joins the
     * page's focus, mouse and keys to the container component.
     */
    public void setWebBrowser(nsIWebBrowser webBrowser) {
      this.webBrowser = webBrowser;
      if (webBrowser != null) {
        // With this set, the engine has this object to query for the chrome, listener and
        // requestor interfaces it implements.
        webBrowser.setContainerWindow(this);
        focusSupport = new FocusSupport(component, webBrowser, false);
        mouseKeyboardSupport = new MouseKeyboardSupport(component, webBrowser);
      }
    }

    public nsIWebBrowser getWebBrowser() {
      return webBrowser;
    }

    public void setTopLevelWebBrowser(WebBrowser webBrowser) {
      this.topLevelWebBrowser = webBrowser;
    }

    public WebBrowser getTopLevelWebBrowser() {
      return topLevelWebBrowser;
    }

    public void setHandlerWhenMozillaDestroyWindow(Runnable handler) {
      this.destroyHandler = handler;
    }

    public void setStatusChangeListenerSupport(StatusChangeListenerSupport support) {
      this.statusSupport = support;
    }

    public void setTitleChangeListenerSupport(TitleChangeListenerSupport support) {
      this.titleSupport = support;
    }

    public void setContextMenuListenerSupport(ContextMenuListenerSupport support) {
      this.contextMenuSupport = support;
    }

    public void setDisposeListenerSupport(DisposeListenerSupport support) {
      this.disposeSupport = support;
    }

    public Component getContainerComponent() {
      return component;
    }

    public String getTitle() {
      return title;
    }

    /**
     * Releases the engine's browser and closes the window; the listeners are no longer told.
     */
    public void dispose() {
      // The flag makes every call after the first do nothing, including the call made from
      // destroyBrowserWindow.
      if (disposed) {
        return;
      }
      disposed = true;
      // The supports are cleared before teardown, so callbacks that arrive during or after it find
      // null and report nothing.
      statusSupport = null;
      titleSupport = null;
      contextMenuSupport = null;
      disposeSupport = null;
      // webBrowser itself is not cleared, so getWebBrowser still returns the browser after
      // dispose.
      final nsIWebBrowser browser = webBrowser;
      if (browser != null) {
        // Input listeners are detached and the base window is destroyed before the container
        // window is unset.
        XPCOM.invokeAndWait(new Runnable() {
          public void run() {
            focusSupport.dispose();
            mouseKeyboardSupport.dispose();
            ((nsIBaseWindow) browser.queryInterface(
                    Mozilla.getInterfaceIID(nsIBaseWindow.class))).destroy();
            browser.setContainerWindow(null);
          }
        });
      }
      // A window that is already closed is not closed again.
      if (!window.isClosed()) {
        window.close();
      }
    }

    // nsIWebBrowserChrome

    /**
     * Statuses that carry a script's result to JavaScriptExecutor are not status changes.
     */
    public void setStatus(long statusType, String status) {
      StatusChangeListenerSupport support = statusSupport;
      // Example: type STATUS_SCRIPT with text starting with RESULT_MARKER is dropped. The same
      // text under another type reaches the listeners, and so does a script status without the
      // marker or with null text.
      boolean scriptResult = statusType == STATUS_SCRIPT && status != null
              && status.startsWith(JavaScriptExecutor.RESULT_MARKER);
      if (support != null && !scriptResult) {
        support.statusChanged(statusType, status);
      }
    }

    /**
     * The page closed its window: the dispose listeners are told, the browser is given up and
     * the window is closed.
     */
    public void destroyBrowserWindow() {
      // Both are read before dispose() runs, because dispose() sets disposeSupport to null and a
      // later read would find nothing.
      DisposeListenerSupport support = disposeSupport;
      Runnable handler = destroyHandler;
      dispose();
      if (support != null) {
        support.dispose();
      }
      if (handler != null) {
        handler.run();
      }
    }

    // nsIEmbeddingSiteWindow

    public void setTitle(String title) {
      this.title = title == null ? "" : title;
      TitleChangeListenerSupport support = titleSupport;
      if (support != null) {
        support.titleChanged(this.title);
      }
    }

    // nsIContextMenuListener2

    public void onShowContextMenu(long contextFlags, nsIContextMenuInfo info) {
      // With no support, whether never set or cleared by dispose, the request is dropped before
      // info is read.
      ContextMenuListenerSupport support = contextMenuSupport;
      if (support == null) {
        return;
      }
      // The mouse event and the target node are handed over as DOM proxies; the last two arguments
      // are the image URI and the background image URI.
      support.contextMenuRequested(new ContextMenuEvent(topLevelWebBrowser, contextFlags,
              (Event) DomProxyFactory.createDomObjectProxy(info.getMouseEvent()),
              (Node) DomProxyFactory.createDomObjectProxy(info.getTargetNode()),
              info.getAssociatedLink(), uri(info, false), uri(info, true)));
    }

    /**
     * The (background) image's URI, or null when there is none.
     */
    private static URI uri(nsIContextMenuInfo info, boolean background) {
      try {
        // An engine error from the getter and a spec that java.net.URI cannot parse both give
        // null, so a bad image URI does not stop the event.
        nsIURI uri = background ? info.getBackgroundImageSrc() : info.getImageSrc();
        return uri == null ? null : new URI(uri.getSpec());
      } catch (XPCOMException e) {
        return null;
      } catch (URISyntaxException e) {
        return null;
      }
    }

    // nsITooltipListener

    public void onShowTooltip(int x, int y, String text) {
      // The tooltip is placed relative to the container component at the x and y the engine gives.
      tooltipHelper.showTooltip(component, text, x, y);
    }

    public void onHideTooltip() {
      tooltipHelper.hide();
    }

    // nsIInterfaceRequestor

    public nsISupports getInterface(String iid) {
      // The requestor path gives the same answer as queryInterface, so any interface this object
      // implements can also be obtained through getInterface.
      return queryInterface(iid);
    }

    public nsISupports queryInterface(String iid) {
      return Mozilla.queryInterface(this, iid);
    }
  }
}
