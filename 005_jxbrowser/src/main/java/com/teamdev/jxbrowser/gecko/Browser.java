package com.teamdev.jxbrowser.gecko;

import com.teamdev.jxbrowser.gecko.download.DownloadHandler;
import com.teamdev.jxbrowser.gecko.events.ContextMenuListener;
import com.teamdev.jxbrowser.gecko.events.DisposeListener;
import com.teamdev.jxbrowser.gecko.events.HistoryChangeListener;
import com.teamdev.jxbrowser.gecko.events.RequestListener;
import com.teamdev.jxbrowser.gecko.events.StatusChangeListener;
import com.teamdev.jxbrowser.gecko.events.TitleChangeListener;
import com.teamdev.jxbrowser.gecko.xpcom.ChromeContainerWindow;
import com.teamdev.jxbrowser.gecko.xpcom.ProxyObjectManager;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWindowWatcher;
import org.w3c.dom.Document;

/**
 * WebBrowser implementation based on Gecko engine.
 */
public class Browser implements WebBrowser {

  /**
   * Replaced by a DeadWebBrowserSupport after dispose or when the native window is destroyed.
   * isDisposed() checks for that type, so the field must never be reset to an active support.
   */
  private WebBrowserSupport support;

  /**
   * Static and shared by all Browser instances. It is created lazily and registered with the
   * window watcher only once.
   */
  private static ChromeWindowCreator windowCreator;

  private static final String WINDOW_WATCHER_CONTRACT =
          "@mozilla.org/embedcomp/window-watcher;1";

  /**
   * A new ChromeWindowCreator is created and set on the window watcher only while the static
   * field is still null. Every later call, from any Browser, reuses that same instance.
   */
  private ChromeWindowCreator getWindowCreator() {
    if (windowCreator == null) {
      nsIWindowWatcher watcher =
              ProxyObjectManager.getInstance().
                      proxyForService(WINDOW_WATCHER_CONTRACT, nsIWindowWatcher.class);
      windowCreator = new ChromeWindowCreator();
      watcher.setWindowCreator(windowCreator);
    }
    return windowCreator;
  }


  /**
   * Creates an instance of the browser with an assigned browser container.
   */
  public Browser() {
    // The default container is a new DefaultWebBrowserWindow. ActiveWebBrowserSupport passes
    // false to WebNavigationSupport for such a window.
    this(new DefaultWebBrowserWindow());
  }

  /**
   * Creates an instance of the browser with a desired
   * browser container.
   *
   * @param containerWindow WebBrowserWindow instance
   */
  public Browser(final WebBrowserWindow containerWindow) {

    // Construction runs inside XPCOM.invokeAndWait, so support is assigned before the constructor
    // returns.
    XPCOM.invokeAndWait(new Runnable() {
      public void run() {
        // Each constructor call passes a fresh DefaultWindowCreator to the shared
        // ChromeWindowCreator through setWindowCreator.
        setWindowCreator(new DefaultWindowCreator());
        support = new ActiveWebBrowserSupport(containerWindow);
        // Gives the chrome container a back reference to this Browser.
        support.getChromeContainer().setTopLevelWebBrowser(Browser.this);
        // If the native window is destroyed first, support is swapped to a DeadWebBrowserSupport
        // without calling dispose on the old support. isDisposed() then returns true, and
        // dispose() becomes a no-op.
        support.getChromeContainer().setHandlerWhenMozillaDestroyWindow(
                new Runnable() {
                  public void run() {
                    support = new DeadWebBrowserSupport();
                  }
                }
        );
      }
    });
  }

  /**
   * Gets a chromeContainer container.
   *
   * @return ChromeContainerWindow instance
   */
  public ChromeContainerWindow getChromeContainer() {
    return support.getChromeContainer();
  }

  /**
   * Gets the component of the browser.
   *
   * @return component instance
   */
  public Component getComponent() {
    return this.support.getComponent();
  }

  /**
   * Navigates to the URL.
   *
   * @param url to navigate
   */
  public void navigate(String url) {
    this.support.navigate(url);
  }

  /**
   * Navigates to the URL in desired frame.
   *
   * @param url       to navigate
   * @param frameName to navigate in
   */
  public void navigate(String url, String frameName) {
    this.support.navigate(url, frameName);
  }

  /**
   * Navigates to the URL in desired frame specifying timeout.
   *
   * @param url       to navigate
   * @param frameName to navigate in
   * @param timeout   to wait for the resource to get loaded
   */
  public void navigate(String url, String frameName, long timeout) {
    this.support.navigate(url, frameName, timeout);
  }

  /**
   * Sets the content of the browser document.
   *
   * @param content to set
   */
  public void setContent(String content) {
    this.support.setContent(content);
  }

  /**
   * Sets the content of the browser document with specified MIME type.
   *
   * @param content to set
   * @param type    of data
   */
  public void setContent(String content, String type) {
    this.support.setContent(content, type);
  }

  /**
   * Sets the content of the browser document with specified MIME type
   * and charset.
   *
   * @param content to set
   * @param type    of data
   * @param charset for encoding
   */
  public void setContent(String content, String type, String charset) {
    this.support.setContent(content, type, charset);
  }

  /**
   * Sets the content of the browser document with specified
   * MIME type and context URL.
   *
   * @param content    to set
   * @param type       of data
   * @param contextUrl to resolve relative resources
   */
  public void setContentWithContext(String content, String type, String contextUrl) {
    this.support.setContentWithContext(content, type, contextUrl);
  }

  /**
   * Disposes of all system resources which are used by the browser.
   */
  public void dispose() {
    // After the first call, support is a DeadWebBrowserSupport, so later calls return early. The
    // old support is disposed before it is replaced.
    if (this.isDisposed()) {
      return;
    }
    this.support.dispose();
    this.support = new DeadWebBrowserSupport();
  }

  /**
   * Checks whether 'dispose' has been called or not.
   *
   * @return true if 'dispose' has been called, otherwise return false
   */
  public boolean isDisposed() {
    return this.support instanceof DeadWebBrowserSupport;
  }

  /**
   * Gets the current location URL.
   *
   * @return URL string
   */
  public String getLocationURL() {
    return this.support.getLocationURL();
  }

  /**
   * Gets the current HTML page title.
   *
   * @return title
   */
  public String getTitle() {
    return this.support.getTitle();
  }

  /**
   * Navigates to the next URL.
   */
  public void goForward() {
    this.support.goForward();
  }

  /**
   * Navigates to the previous URL.
   */
  public void goBack() {
    this.support.goBack();
  }

  /**
   * Stops the loading process.
   */
  public void stop() {
    this.support.stop();
  }

  /**
   * Refreshes the web page.
   */
  public void refresh() {
    this.support.refresh();
  }

  /**
   * Adds a request listener.
   *
   * @param listener RequestListener instance
   */
  public void addRequestListener(RequestListener listener) {
    this.support.addRequestListener(listener);
  }

  /**
   * Removes a request listener.
   *
   * @param listener RequestListener instance
   */
  public void removeRequestListener(RequestListener listener) {
    this.support.removeRequestListener(listener);
  }

  /**
   * Gets the list of current request listeners.
   *
   * @return request listeners
   */
  public List<RequestListener> getRequestListeners() {
    return this.support.getRequestListeners();
  }

  /**
   * Adds a status change listener.
   */
  public void addStatusChangeListener(StatusChangeListener listener) {
    this.support.addStatusChangeListener(listener);
  }

  /**
   * Removes a status change listener.
   */
  public void removeStatusChangeListener(StatusChangeListener listener) {
    this.support.removeStatusChangeListener(listener);
  }

  /**
   * Gets the list of current status listeners.
   *
   * @return status listeners
   */
  public List<StatusChangeListener> getStatusChangeListeners() {
    return this.support.getStatusChangeListeners();
  }

  /**
   * Adds a title change listener.
   */
  public void addTitleChangeListener(TitleChangeListener listener) {
    this.support.addTitleChangeListener(listener);
  }

  /**
   * Removes a title change listener.
   */
  public void removeTitleChangeListener(TitleChangeListener listener) {
    this.support.removeTitleChangeListener(listener);
  }

  /**
   * Gets the list of current title listeners.
   *
   * @return title listeners
   */
  public List<TitleChangeListener> getTitleChangeListeners() {
    return this.support.getTitleChangeListeners();
  }

  /**
   * Adds a context menu listener.
   */
  public void addContextMenuListener(ContextMenuListener listener) {
    this.support.addContextMenuListener(listener);
  }

  /**
   * Removes a context menu listener.
   */
  public void removeContextMenuListener(ContextMenuListener listener) {
    this.support.removeContextMenuListener(listener);
  }

  /**
   * Gets the list of current context menu listeners.
   *
   * @return context menu listeners
   */
  public List<ContextMenuListener> getContextMenuListeners() {
    return this.support.getContextMenuListeners();
  }

  /**
   * Gets the current DOM Document.
   *
   * @return document
   */
  public Document getDocument() {
    return this.support.getDocument();
  }

  /**
   * Unsupported in this version.
   *
   * @throws UnsupportedOperationException
   */
  @Override
  public void activate() {
    // With an active support this throws UnsupportedOperationException.
    this.support.activate();
  }

  /**
   * Unsupported in this version.
   *
   * @throws UnsupportedOperationException
   */
  @Override
  public void deactivate() {
    // With an active support this throws UnsupportedOperationException.
    this.support.deactivate();
  }

  /**
   * Evaluates the script in the current page.
   *
   * @param script source
   * @return result of the evaluation
   */
  public String evaluateScript(String script) {
    return this.support.evaluateScript(script);
  }

  /**
   * Gets the real embedded web browser in Gecko.
   *
   * @return an nsIWebBrowser object
   */
  public nsIWebBrowser getNsIWebBrowser() {
    return this.support.getNsIWebBrowser();
  }

  /**
   * Gets the clipboard support instance. It provides clipboard related methods
   * such as paste content to web page, copy page content to clipboard, etc.
   *
   * @return clipboard support instance
   */
  public BrowserClipboard getClipboardSupport() {
    return this.support.getClipboardSupport();
  }

  /**
   * Unsupported in this version.
   *
   * @throws UnsupportedOperationException
   */
  @Override
  public void setFocusAtFirstElement() {
    // With an active support this throws UnsupportedOperationException.
    this.support.setFocusAtFirstElement();
  }

  /**
   * Finds string in current document.
   *
   * @param what   to find
   * @param params search parameters
   */
  public boolean findNext(String what, SearchParams params) {
    return this.support.findNext(what, params);
  }

  /**
   * Sets the browser preferences.
   *
   * @param preferences BrowserPreferences instance
   */
  public void setPreferences(BrowserPreferences preferences) {
    this.support.setPreferences(preferences);
  }

  /**
   * Gets the preferences of the browser.
   *
   * @return browser preferences
   */
  public BrowserPreferences getPreferences() {
    return this.support.getPreferences();
  }

  /**
   * Switches the browser view mode.
   *
   * @param value if 'true' there will be render HTML markup
   *              if 'false' there will be render webpage
   */
  public void displayAsSource(boolean value) {
    this.support.displayAsSource(value);
  }

  /**
   * Gets the content of the browser document.
   * <p/>
   * mimeType values:
   * "text/plain"
   * "text/html"
   * "text/xml"
   *
   * @param mimeType to encode to
   * @return document content
   */
  public String getDocumentContent(String mimeType) {
    return this.support.getDocumentContent(mimeType);
  }

  /**
   * Returns a BufferedImage objects that contains an image of the
   * entire web page.
   *
   * @return An image that represents the web page.
   */
  public BufferedImage toImage() {
    return this.support.toImage();
  }

  /**
   * Returns a BufferedImage objects that contains an image of the
   * web page's content .
   *
   * @param imageSize a size of an image
   * @return An image that represents the web page.
   */
  public BufferedImage toImage(Dimension imageSize) {
    return this.support.toImage(imageSize);
  }

  /**
   * Add a DisposeListener.
   *
   * @param listener to add
   */
  public void addDisposeListener(DisposeListener listener) {
    this.support.addDisposeListener(listener);
  }

  /**
   * Removes a DisposeListener.
   *
   * @param listener to remove
   */
  public void removeDisposeListener(DisposeListener listener) {
    this.support.removeDisposeListener(listener);
  }

  /**
   * Gets the list of current DisposeListeners.
   *
   * @return DisposeListener instances
   */
  public List<DisposeListener> getDisposeListeners() {
    return this.support.getDisposeListeners();
  }

  /**
   * Adds a history change listener.
   */
  public void addHistoryChangeListener(HistoryChangeListener listener) {
    this.support.addHistoryChangeListener(listener);
  }

  /**
   * Removes a history change listener.
   */
  public void removeHistoryChangeListener(HistoryChangeListener listener) {
    this.support.removeHistoryChangeListener(listener);
  }

  /**
   * Gets the list of current history change listeners.
   *
   * @return history change listeners
   */
  public List<HistoryChangeListener> getHistoryChangeListeners() {
    return this.support.getHistoryChangeListeners();
  }

  /**
   * Sets the window creator on the shared window watcher.
   *
   * @param creator window creator
   */
  public void setWindowCreator(WindowCreator creator) {
    // This goes to the static ChromeWindowCreator, so the creator applies to every Browser
    // instance, not only this one.
    getWindowCreator().setWindowCreator(creator);
  }

  /**
   * Saves loaded webpage to the specified directory with
   * the specified file name.
   *
   * @param directory save destination
   * @param fileName  for saving file
   */
  public void saveWebPage(File directory, String fileName) {
    // With an active support this blocks until the save-completion state is reported.
    this.support.saveWebPage(directory, fileName);
  }

  /**
   * Sets a custom download handler.
   *
   * @param downloadHandler to set
   */
  public void setDownloadHandler(DownloadHandler downloadHandler) {
    this.support.setDownloadHandler(downloadHandler);
  }

  /**
   * Gets the download handler which is set. It can be null.
   *
   * @return DownloadHandler
   */
  public DownloadHandler getDownloadHandler() {
    return this.support.getDownloadHandler();
  }

}
