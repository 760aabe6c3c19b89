package com.teamdev.jxbrowser.gecko;

import com.teamdev.jxbrowser.gecko.dom.DomProxyFactory;
import com.teamdev.jxbrowser.gecko.download.DownloadHandler;
import com.teamdev.jxbrowser.gecko.events.ContextMenuListener;
import com.teamdev.jxbrowser.gecko.events.DisposeListener;
import com.teamdev.jxbrowser.gecko.events.HistoryChangeListener;
import com.teamdev.jxbrowser.gecko.events.RequestListener;
import com.teamdev.jxbrowser.gecko.events.StatusChangeListener;
import com.teamdev.jxbrowser.gecko.events.TitleChangeListener;
import com.teamdev.jxbrowser.gecko.events.impl.ContextMenuListenerSupport;
import com.teamdev.jxbrowser.gecko.events.impl.DisposeListenerSupport;
import com.teamdev.jxbrowser.gecko.events.impl.HistoryChangeListenerSupport;
import com.teamdev.jxbrowser.gecko.events.impl.RequestListenersSupport;
import com.teamdev.jxbrowser.gecko.events.impl.StatusChangeListenerSupport;
import com.teamdev.jxbrowser.gecko.events.impl.TitleChangeListenerSupport;
import com.teamdev.jxbrowser.gecko.events.impl.WebNavigationSupport;
import com.teamdev.jxbrowser.gecko.events.impl.WebProgressListenerBridge;
import com.teamdev.jxbrowser.gecko.events.impl.nsIWebProgressAdapter;
import com.teamdev.jxbrowser.gecko.script.JavaScriptExecutor;
import com.teamdev.jxbrowser.gecko.xpcom.ChromeContainerWindow;
import com.teamdev.jxbrowser.gecko.xpcom.ChromeContainerWindowFactory;
import com.teamdev.jxbrowser.gecko.xpcom.ProxyObjectManager;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;
import com.teamdev.jxbrowser.gecko.xpcom.util.FlagUtil;
import com.teamdev.jxbrowser.gecko.xpcom.util.StringInputStreamFactory;
import com.teamdev.jxbrowser.gecko.xpcom.util.URIFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.mozilla.interfaces.nsIDOMDocument;
import org.mozilla.interfaces.nsIDocShell;
import org.mozilla.interfaces.nsIDocumentEncoder;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserFind;
import org.mozilla.interfaces.nsIWebBrowserFindInFrames;
import org.mozilla.interfaces.nsIWebBrowserPersist;
import org.mozilla.interfaces.nsIWebBrowserStream;
import org.mozilla.interfaces.nsIWebPageDescriptor;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.w3c.dom.Document;

/**
 * This an active implementation of the WebBrowserSupport.
 */
public class ActiveWebBrowserSupport implements WebBrowserSupport {

  /**
   * All collaborators are fixed at construction. Only the download handler and the disposed flag
   * can change afterwards; dispose resets the handler to null and sets the flag.
   */
  private final ChromeContainerWindow chromeContainer;
  private final WebNavigationSupport navigationSupport;
  private final DisposeListenerSupport disposeListenerSupport;
  private final RequestListenersSupport requestListenersSupport;
  private final StatusChangeListenerSupport statusChangeListenerSupport;
  private final TitleChangeListenerSupport titleChangeListenerSupport;
  private final HistoryChangeListenerSupport historyChangeListenerSupport;
  private final ContextMenuListenerSupport contextMenuListenerSupport;
  private final JavaScriptExecutor javaScriptExecutor;
  private final BrowserClipboard clipboard;

  private DownloadHandler downloadHandler;
  private volatile boolean disposed;

  /**
   * Order matters here. The listener supports exist before the native browser is created. The
   * browser is attached to the chrome container before the clipboard and init() read it back
   * through getWebBrowser(). init() runs last, so every support object it hands to the container
   * is already assigned.
   */
  public ActiveWebBrowserSupport(WebBrowserWindow containerWindow) {
    this.chromeContainer = ChromeContainerWindowFactory.
            newChromeContainer(containerWindow);

    this.requestListenersSupport = new RequestListenersSupport(this);
    this.statusChangeListenerSupport = new StatusChangeListenerSupport(this);
    this.titleChangeListenerSupport = new TitleChangeListenerSupport(this);
    this.contextMenuListenerSupport = new ContextMenuListenerSupport(this);
    this.disposeListenerSupport = new DisposeListenerSupport();

    nsIWebBrowser webBrowser = XPCOMManager.getInstance().newComponent(
            "@mozilla.org/embedding/browser/nsWebBrowser;1", nsIWebBrowser.class
    );

    // Must come before the clipboard is built and before init(), since both read the browser back
    // from the container rather than using the local variable.
    this.chromeContainer.setWebBrowser(webBrowser);
    // The second argument is false only when the container window is a DefaultWebBrowserWindow,
    // which is the case for the no-argument Browser constructor.
    this.navigationSupport = new WebNavigationSupport(
            webBrowser, !(containerWindow instanceof DefaultWebBrowserWindow));
    this.clipboard = new BrowserClipboard(this.chromeContainer.getWebBrowser());
    this.historyChangeListenerSupport = new HistoryChangeListenerSupport(this, webBrowser);
    this.javaScriptExecutor = new JavaScriptExecutor(this.chromeContainer);

    init();

  }

  /**
   * Called once, from the constructor. It registers the progress bridge and wires each listener
   * support into the chrome container so native callbacks reach this instance's listeners.
   */
  private void init() {
    addWebProgressListener();
    initStatusChangeListener();
    initTitleChangeListener();
    initContextMenuListener();
    initDisposeListener();
  }

  /**
   * Gets a chromeContainer container.
   *
   * @return ChromeContainerWindow instance
   */
  public ChromeContainerWindow getChromeContainer() {
    return chromeContainer;
  }

  /**
   * Request listeners receive native progress events only through this bridge. The string argument
   * is the interface id under which nsIWebBrowser registers the listener.
   */
  private void addWebProgressListener() {
    WebProgressListenerBridge webProgressListener = new WebProgressListenerBridge(
            this.requestListenersSupport);

    this.chromeContainer.getWebBrowser().addWebBrowserListener(
            webProgressListener, nsIWebProgressListener.NS_IWEBPROGRESSLISTENER_IID);
  }

  private void initStatusChangeListener() {
    this.chromeContainer.setStatusChangeListenerSupport(this.statusChangeListenerSupport);
  }

  private void initTitleChangeListener() {
    this.chromeContainer.setTitleChangeListenerSupport(this.titleChangeListenerSupport);
  }

  private void initContextMenuListener() {
    this.chromeContainer.setContextMenuListenerSupport(this.contextMenuListenerSupport);
  }

  private void initDisposeListener() {
    this.chromeContainer.setDisposeListenerSupport(this.disposeListenerSupport);
  }

  /**
   * Adds a request listener.
   *
   * @param listener RequestListener instance
   */
  public void addRequestListener(RequestListener listener) {
    requestListenersSupport.addRequestListener(listener);
  }

  /**
   * Removes a request listener.
   *
   * @param listener RequestListener instance
   */
  public void removeRequestListener(RequestListener listener) {
    requestListenersSupport.removeRequestListener(listener);
  }

  /**
   * Gets the list of current request listeners.
   *
   * @return request listeners
   */
  public List<RequestListener> getRequestListeners() {
    return requestListenersSupport.getRequestListeners();
  }

  /**
   * Adds a status change listener.
   */
  public void addStatusChangeListener(StatusChangeListener listener) {
    statusChangeListenerSupport.addStatusChangeListener(listener);
  }

  /**
   * Removes a status change listener.
   */
  public void removeStatusChangeListener(StatusChangeListener listener) {
    statusChangeListenerSupport.removeStatusChangeListener(listener);
  }

  /**
   * Gets the list of current status listeners.
   *
   * @return status listeners
   */
  public List<StatusChangeListener> getStatusChangeListeners() {
    return statusChangeListenerSupport.getStatusChangeListeners();
  }

  /**
   * Adds a title change listener.
   */
  public void addTitleChangeListener(TitleChangeListener listener) {
    titleChangeListenerSupport.addTitleChangeListener(listener);
  }

  /**
   * Removes a title change listener.
   */
  public void removeTitleChangeListener(TitleChangeListener listener) {
    titleChangeListenerSupport.removeTitleChangeListener(listener);
  }

  /**
   * Gets the list of current title listeners.
   *
   * @return title listeners
   */
  public List<TitleChangeListener> getTitleChangeListeners() {
    return titleChangeListenerSupport.getTitleChangeListeners();
  }

  /**
   * Add a history change listener.
   */
  public void addHistoryChangeListener(HistoryChangeListener listener) {
    historyChangeListenerSupport.addHistoryChangeListener(listener);
  }

  /**
   * Removes a history change listener.
   */
  public void removeHistoryChangeListener(HistoryChangeListener listener) {
    historyChangeListenerSupport.removeHistoryChangeListener(listener);
  }

  /**
   * Gets the list of current history change listeners.
   *
   * @return history change listeners
   */
  public List<HistoryChangeListener> getHistoryChangeListeners() {
    return historyChangeListenerSupport.getHistoryChangeListeners();
  }

  /**
   * Adds a context menu listener.
   */
  public void addContextMenuListener(ContextMenuListener listener) {
    contextMenuListenerSupport.addContextMenuListener(listener);
  }

  /**
   * Removes a context menu listener.
   */
  public void removeContextMenuListener(ContextMenuListener listener) {
    contextMenuListenerSupport.removeContextMenuListener(listener);
  }

  /**
   * Gets the list of current context menu listeners.
   *
   * @return context menu listeners
   */
  public List<ContextMenuListener> getContextMenuListeners() {
    return contextMenuListenerSupport.getContextMenuListeners();
  }

  /**
   * Unsupported in this version.
   *
   * @throws UnsupportedOperationException
   */
  @Override
  public void activate() {
    throw new UnsupportedOperationException();
  }

  /**
   * Unsupported in this version.
   *
   * @throws UnsupportedOperationException
   */
  @Override
  public void deactivate() {
    throw new UnsupportedOperationException();
  }

  /**
   * Switches the browser view mode.
   *
   * @param value if 'true' there will be render HTML markup
   *              if 'false' there will be render webpage
   */
  public void displayAsSource(boolean value) {
    // Reloads the current page descriptor in the chosen mode, so the same page is shown as markup
    // or rendered instead of navigating anew. Passing false switches back to normal rendering.
    nsIWebBrowser browser = this.chromeContainer.getWebBrowser();

    XPCOMManager xpcomMgr = XPCOMManager.getInstance();

    nsIInterfaceRequestor ir =
            xpcomMgr.queryInterface(browser, nsIInterfaceRequestor.class);

    nsIWebPageDescriptor pd =
            xpcomMgr.getInterface(ir, nsIWebPageDescriptor.class);

    // Only loadPage goes through the proxy. The descriptor argument is read from the raw pd object
    // before the proxied call is made.
    nsIWebPageDescriptor pdProxy = ProxyObjectManager.getInstance().
            proxyForObject(pd, nsIWebPageDescriptor.class, false);
    pdProxy.loadPage(pd.getCurrentDescriptor(),
            value ? nsIWebPageDescriptor.DISPLAY_AS_SOURCE :
                    nsIWebPageDescriptor.DISPLAY_NORMAL);
  }

  /**
   * Disposes of all system resources which are used by the browser.
   */
  public void dispose() {
    // Repeated calls return early. Teardown order is the title, status and request supports, then
    // the chrome container, then the dispose-listener support.
    if (this.isDisposed()) {
      return;
    }
    this.titleChangeListenerSupport.dispose();
    this.statusChangeListenerSupport.dispose();
    this.requestListenersSupport.dispose();
    this.chromeContainer.dispose();
    this.disposeListenerSupport.dispose();
    this.downloadHandler = null;
    this.disposed = true;
  }

  /**
   * Evaluates the script in the current page.
   *
   * @param script source
   * @return result of the evaluation
   */
  public String evaluateScript(String script) {
    return this.javaScriptExecutor.evaluateScript(script);
  }

  /**
   * Finds string in current document.
   *
   * @param what   to find
   * @param params search parameters
   */
  public boolean findNext(String what, SearchParams params) {
    // params must not be null; it is dereferenced before any search runs. A miss and an
    // XPCOMException from the native find both return false, so callers cannot tell them apart.
    XPCOMManager xpcomMgr = XPCOMManager.getInstance();
    nsIInterfaceRequestor ir =
            xpcomMgr.queryInterface(chromeContainer.getWebBrowser(),
                    nsIInterfaceRequestor.class);

    // The find interface is fetched by its interface id string rather than through
    // xpcomMgr.getInterface as the other methods do.
    nsIWebBrowserFind find = (nsIWebBrowserFind) ir.
            getInterface(nsIWebBrowserFind.NS_IWEBBROWSERFIND_IID);

    find.setSearchString(what);
    find.setFindBackwards(params.isBackward());
    find.setMatchCase(params.isCaseSensitive());
    find.setEntireWord(params.isEntireWords());
    find.setWrapFind(params.isWrapFind());
    find.setSearchFrames(params.isSearchInSubFrames());

    // Subframe searching is set on both the find object and its frames interface, and both take
    // the same flag from params.
    nsIWebBrowserFindInFrames fif =
            xpcomMgr.queryInterface(find, nsIWebBrowserFindInFrames.class);
    fif.setSearchSubframes(params.isSearchInSubFrames());
    try {
      return find.findNext();
    } catch (XPCOMException e) {
      return false;
    }
  }

  /**
   * Gets the preferences of the browser.
   *
   * @return browser preferences
   */
  public BrowserPreferences getPreferences() {
    // Returns a fresh snapshot on each call. Changing it has no effect on the browser until it is
    // passed to setPreferences.
    BrowserPreferences preferences = new BrowserPreferences();

    XPCOMManager xpcomMgr = XPCOMManager.getInstance();

    nsIInterfaceRequestor ir =
            xpcomMgr.queryInterface(this.chromeContainer.getWebBrowser(),
                    nsIInterfaceRequestor.class);

    nsIDocShell docShell =
            xpcomMgr.getInterface(ir, nsIDocShell.class);

    // This method runs on the calling thread and reads the doc shell through a proxy.
    // setPreferences instead runs inside XPCOM.invokeAndWait and calls the doc shell directly.
    docShell = ProxyObjectManager.getInstance().
            proxyForObject(docShell, nsIDocShell.class, true);
    preferences.setAllowAuthentication(docShell.getAllowAuth());
    preferences.setAllowImages(docShell.getAllowImages());
    preferences.setAllowJavascript(docShell.getAllowJavascript());
    preferences.setAllowMetaRedirects(docShell.getAllowMetaRedirects());
    preferences.setAllowPlugins(docShell.getAllowPlugins());
    preferences.setAllowSubframes(docShell.getAllowSubframes());

    return preferences;
  }

  /**
   * Gets the clipboard support instance. It provides clipboard related methods
   * such as paste content to web page, copy page content to clipboard, etc.
   *
   * @return clipboard support instance
   */
  public BrowserClipboard getClipboardSupport() {
    return this.clipboard;
  }

  /**
   * Gets the component of the browser.
   *
   * @return component instance
   */
  public Component getComponent() {
    return this.chromeContainer.getContainerComponent();
  }

  /**
   * Gets the current DOM Document.
   *
   * @return document
   */
  public Document getDocument() {
    // The native document is read and wrapped inside XPCOM.invokeAndWait. The AtomicReference
    // carries the result back to the caller's thread and starts as null.
    final AtomicReference<Document> result =
            new AtomicReference<Document>(null);

    XPCOM.invokeAndWait(new Runnable() {
      public void run() {
        nsIDOMDocument document = chromeContainer.getWebBrowser().
                getContentDOMWindow().getDocument();

        Document domObjectProxy = (Document)
                DomProxyFactory.createDomObjectProxy(document);
        result.set(domObjectProxy);
      }
    });

    return result.get();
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
    // A null or empty mimeType falls back to text/html, so getDocumentContent("") returns HTML.
    // The result holder starts as the empty string.
    final String encoding = (null == mimeType || mimeType.equals("")) ?
            "text/html" : mimeType;
    final AtomicReference<String> result = new AtomicReference<String>("");
    XPCOM.invokeAndWait(new Runnable() {
      public void run() {
        result.set(encodeDocument(encoding));
      }
    });

    return result.get();
  }

  /**
   * Only called inside XPCOM.invokeAndWait, from getDocumentContent.
   */
  private String encodeDocument(String mimeType) {
    nsIDOMDocument document = this.chromeContainer.getWebBrowser().
            getContentDOMWindow().getDocument();

    // The MIME type is appended to the contract id, so it selects which encoder component is
    // created. For example, "text/plain" yields
    // "@mozilla.org/layout/documentEncoder;1?type=text/plain".
    final nsIDocumentEncoder encoder =
            ProxyObjectManager.getInstance().
                    createComponentProxy(
                            "@mozilla.org/layout/documentEncoder;1?type=" + mimeType,
                            nsIDocumentEncoder.class
                    );
    encoder.init(document, mimeType, 4L);

    return encoder.encodeToString();
  }

  /**
   * Gets the current location URL.
   *
   * @return URL string
   */
  public String getLocationURL() {
    return this.navigationSupport.currentURI().getSpec();
  }

  /**
   * Gets the current HTML page title.
   *
   * @return title
   */
  public String getTitle() {
    return this.chromeContainer.getTitle();
  }

  /**
   * Navigates to the previous URL.
   */
  public void goBack() {
    this.navigationSupport.goBack();
  }

  /**
   * Navigates to the next URL.
   */
  public void goForward() {
    this.navigationSupport.goForward();
  }

  /**
   * Checks whether 'dispose' has been called or not.
   *
   * @return true if 'dispose' has been called, otherwise return false
   */
  public synchronized boolean isDisposed() {
    return this.disposed;
  }

  /**
   * Navigates to the URL.
   *
   * @param url to navigate
   */
  public void navigate(String url) {
    this.navigationSupport.navigate(url);
  }

  /**
   * Navigates to the URL in desired frame.
   *
   * @param url       to navigate
   * @param frameName to navigate in
   */
  public void navigate(String url, String frameName) {
    this.navigationSupport.navigate(url, frameName);
  }

  /**
   * Navigates to the URL in desired frame specifying timeout.
   *
   * @param url       to navigate
   * @param frameName to navigate in
   * @param timeout   to wait for the resource to get loaded
   */
  public void navigate(String url, String frameName, long timeout) {
    this.navigationSupport.navigate(url, frameName, timeout);
  }

  /**
   * Refreshes the web page.
   */
  public void refresh() {
    this.navigationSupport.refresh();
  }

  /**
   * Stops the loading process.
   */
  public void stop() {
    this.navigationSupport.stop();
  }

  /**
   * Sets the browser preferences.
   *
   * @param preferences BrowserPreferences instance
   */
  public void setPreferences(final BrowserPreferences preferences) {
    // All six flags are written on each call, so every field of preferences replaces the current
    // setting. preferences must not be null.
    XPCOM.invokeAndWait(new Runnable() {

      public void run() {
        XPCOMManager xpcomMgr = XPCOMManager.getInstance();

        nsIInterfaceRequestor ir =
                xpcomMgr.queryInterface(chromeContainer.getWebBrowser(),
                        nsIInterfaceRequestor.class);

        nsIDocShell docShell =
                xpcomMgr.getInterface(ir, nsIDocShell.class);

        docShell.setAllowAuth(preferences.isAllowAuthentication());
        docShell.setAllowImages(preferences.isAllowImages());
        docShell.setAllowJavascript(preferences.isAllowJavascript());
        docShell.setAllowMetaRedirects(preferences.isAllowMetaRedirects());
        docShell.setAllowPlugins(preferences.isAllowPlugins());
        docShell.setAllowSubframes(preferences.isAllowSubframes());
      }
    });
  }

  /**
   * Sets the content of the browser document.
   *
   * @param content to set
   */
  public void setContent(String content) {
    setContent(content, null, null);
  }

  /**
   * Sets the content of the browser document with specified MIME type.
   *
   * @param content to set
   * @param type    of data
   */
  public void setContent(String content, String type) {
    setContent(content, type, null);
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
    // A null type becomes text/html and a null charset becomes UTF-8. Empty strings are passed on
    // unchanged.
    type = type != null ? type : "text/html";
    charset = charset != null ? charset : "UTF-8";
    loadContent(content, type, charset, null);
  }

  /**
   * Sets the content of the browser document with specified
   * MIME type, "UTF-8" charset and context URL.
   *
   * @param content    to set
   * @param type       of data
   * @param contextUrl to resolve relative resources
   */
  public void setContentWithContext(String content, String type,
                                    String contextUrl) {
    // Unlike setContent, type is passed through without a default. The charset is always UTF-8.
    loadContent(content, type, "UTF-8", contextUrl);
  }

  /**
   * There are two load paths. Without a context URL, the content goes through the doc shell with
   * about:blank as its base URI. With one, it is streamed through nsIWebBrowserStream so that URL
   * is the base for resolving relative resources.
   */
  private void loadContent(final String content, final String type,
                           final String charset, final String contextUrl) {
    XPCOM.invokeAndWait(new Runnable() {
      public void run() {

        XPCOMManager xpcomMgr = XPCOMManager.getInstance();

        if (contextUrl == null) {
          URIFactory nsUri = new URIFactory();

          nsIURI baseURI = nsUri.create("about:blank");

          nsIInterfaceRequestor ir =
                  xpcomMgr.queryInterface(getNsIWebBrowser(),
                          nsIInterfaceRequestor.class);

          nsIDocShell ds =
                  xpcomMgr.getInterface(ir, nsIDocShell.class);
          StringInputStreamFactory is = new StringInputStreamFactory();
          ds.loadStream(is.create(content), baseURI, type, charset, null);
        } else {
          URIFactory nsUri = new URIFactory();
          nsIURI url = nsUri.create(contextUrl);

          nsIWebBrowserStream wbs =
                  xpcomMgr.queryInterface(getNsIWebBrowser(),
                          nsIWebBrowserStream.class);
          // The charset travels inside the content type string. For example, "text/html" with
          // "UTF-8" gives "text/html;charset=UTF-8".
          wbs.openStream(url, type + ";charset=" + charset);
          // Encoded in the charset the content type declares.
          byte[] data = content.getBytes(Charset.forName(charset));
          // The stream must be opened, appended to and closed in this order. The length is a byte
          // count, so "abc" gives 3.
          wbs.appendToStream(data, data.length);
          wbs.closeStream();
        }
      }
    });
  }

  /**
   * Unsupported in this version.
   *
   * @throws UnsupportedOperationException
   */
  @Override
  public void setFocusAtFirstElement() {
    throw new UnsupportedOperationException();
  }

  /**
   * Unsupported in this version.
   *
   * @throws UnsupportedOperationException
   */
  @Override
  public void setWindowCreator(WindowCreator windowCreator) {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns a BufferedImage objects that contains an image of the
   * entire web page.
   *
   * @return An image that represents the web page.
   */
  public BufferedImage toImage() {
    return toImage(null);
  }

  /**
   * Returns a BufferedImage objects that contains an image of the
   * web page's content .
   *
   * @param imageSize a size of an image
   * @return An image that represents the web page.
   */
  public BufferedImage toImage(final Dimension imageSize) {
    // A null size renders the whole page. The renderer output is decoded with ImageIO.read, which
    // returns null when no reader accepts it. An IOException is rethrown as an unchecked
    // RuntimeException.
    try {
      final WebPageRenderer renderer = new WebPageRenderer();
      if (imageSize == null) {
        return ImageIO.read(renderer.render(getNsIWebBrowser()));
      } else {
        return ImageIO.read(renderer.render(getNsIWebBrowser(), imageSize));
      }
    } catch (IOException e) {
      throw new RuntimeException("Cannot capture a web page.", e);
    }
  }

  /**
   * Add a DisposeListener.
   *
   * @param listener to add
   */
  public void addDisposeListener(DisposeListener listener) {
    this.disposeListenerSupport.addDisposeListener(listener);
  }

  /**
   * Removes a DisposeListener.
   *
   * @param listener to remove
   */
  public void removeDisposeListener(DisposeListener listener) {
    this.disposeListenerSupport.removeDisposeListener(listener);
  }

  /**
   * Gets the list of current DisposeListeners.
   *
   * @return DisposeListener instances
   */
  public List<DisposeListener> getDisposeListeners() {
    return this.disposeListenerSupport.getDisposeListeners();
  }

  public nsIWebBrowser getNsIWebBrowser() {
    return this.chromeContainer.getWebBrowser();
  }

  /**
   * Saves loaded webpage to the specified directory with
   * the specified file name and waits until saving is finished.
   *
   * @param directory save destination
   * @param fileName  for saving file
   */
  public void saveWebPage(final File directory, final String fileName) {
    // The latch is released by the progress listener, not by invokeAndWait returning. This method
    // therefore blocks until the save reports the checked state.
    final CountDownLatch latch = new CountDownLatch(1);
    XPCOM.invokeAndWait(new Runnable() {
      @Override
      public void run() {
        final nsIWebProgressAdapter progressListener = new nsIWebProgressAdapter() {
          @Override
          public void onStateChange(nsIWebProgress aWebProgress,
                                    nsIRequest aRequest,
                                    long aStateFlags,
                                    long aStatus) {
            // Only a state change that passes FlagUtil.checkFlag against this mask releases the
            // latch. All other progress callbacks are ignored.
            if (FlagUtil.checkFlag(aStateFlags, 262160L)) {
              latch.countDown();
            }
          }
        };
        nsIWebBrowser webBrowser = getNsIWebBrowser();
        XPCOMManager xpcomMgr = XPCOMManager.getInstance();
        nsIWebBrowserPersist webBrowserPersist =
                xpcomMgr.queryInterface(webBrowser, nsIWebBrowserPersist.class);

        // The page file is placed inside directory, and the same directory is passed to
        // saveDocument as the data path.
        File targetFile = new File(directory, fileName);
        Mozilla mozilla = Mozilla.getInstance();
        nsILocalFile file = mozilla.newLocalFile(targetFile.getAbsolutePath(), false);
        nsILocalFile directoryFile = mozilla.newLocalFile(directory.getAbsolutePath(), false);
        nsIDOMDocument document = webBrowser.getContentDOMWindow().getDocument();
        // The listener is attached before saveDocument starts, so the state change that releases
        // the latch cannot be missed.
        webBrowserPersist.setProgressListener(progressListener);
        webBrowserPersist.saveDocument(document, file, directoryFile,
                "text/html", 4L, 0);
      }
    });
    try {
      // Waits with no timeout. An interrupt is rethrown as RuntimeException wrapping the
      // InterruptedException.
      latch.await();
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Gets the download handler which is set. It can be null.
   *
   * @return DownloadHandler
   */
  public DownloadHandler getDownloadHandler() {
    // Null until setDownloadHandler is called, and null again after dispose.
    return this.downloadHandler;
  }

  /**
   * Sets a download handler.
   *
   * @param downloadHandler to set
   */
  public void setDownloadHandler(DownloadHandler downloadHandler) {
    this.downloadHandler = downloadHandler;
  }

}
