package com.teamdev.jxbrowser.gecko.xpcom;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.events.impl.ContextMenuListenerSupport;
import com.teamdev.jxbrowser.gecko.events.impl.DisposeListenerSupport;
import com.teamdev.jxbrowser.gecko.events.impl.StatusChangeListenerSupport;
import com.teamdev.jxbrowser.gecko.events.impl.TitleChangeListenerSupport;

import java.awt.Component;

import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserChrome;

/**
 * The chrome of one embedded browser: the engine reports title, status, context menus, sizes
 * and the closing of the window to it, and it hands them on to the browser's listeners and its
 * WebBrowserWindow. The window watcher's getChromeForWindow answers this object.
 */
public interface ChromeContainerWindow extends nsIWebBrowserChrome {

  void setWebBrowser(nsIWebBrowser webBrowser);

  nsIWebBrowser getWebBrowser();

  void setTopLevelWebBrowser(WebBrowser webBrowser);

  WebBrowser getTopLevelWebBrowser();

  /**
   * Run when the engine destroys the window (window.close() in the page).
   */
  void setHandlerWhenMozillaDestroyWindow(Runnable handler);

  void setStatusChangeListenerSupport(StatusChangeListenerSupport support);

  void setTitleChangeListenerSupport(TitleChangeListenerSupport support);

  void setContextMenuListenerSupport(ContextMenuListenerSupport support);

  void setDisposeListenerSupport(DisposeListenerSupport support);

  /**
   * The AWT component that shows the browser.
   */
  Component getContainerComponent();

  /**
   * The title of the page, "" before one is known.
   */
  String getTitle();

  void dispose();
}
