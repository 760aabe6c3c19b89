/*
 * The whole set of operations a gecko browser offers: navigation and loaded content, one group of
 * add, remove and list methods per event kind, its Swing component, script and clipboard access,
 * preferences, page snapshots, saving, downloads and disposal. WebBrowser extends it and adds
 * nothing, so what a support implements is exactly what callers of a browser can do.
 */
package com.teamdev.jxbrowser.gecko;

import com.teamdev.jxbrowser.gecko.download.DownloadHandler;
import com.teamdev.jxbrowser.gecko.events.ContextMenuListener;
import com.teamdev.jxbrowser.gecko.events.DisposeListener;
import com.teamdev.jxbrowser.gecko.events.HistoryChangeListener;
import com.teamdev.jxbrowser.gecko.events.RequestListener;
import com.teamdev.jxbrowser.gecko.events.StatusChangeListener;
import com.teamdev.jxbrowser.gecko.events.TitleChangeListener;
import com.teamdev.jxbrowser.gecko.xpcom.ChromeContainerWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import org.mozilla.interfaces.nsIWebBrowser;
import org.w3c.dom.Document;

/**
 * The state behind a gecko.Browser: ActiveWebBrowserSupport while the browser lives,
 * DeadWebBrowserSupport after it is disposed.
 */
public interface WebBrowserSupport {

  /**
   * The engine's own browser object; WebPageRenderer reads its container window and casts it to
   * ChromeContainerWindow to find the Swing component it paints.
   */
  nsIWebBrowser getNsIWebBrowser();

  void navigate(String url);

  void navigate(String url, String postData);

  void navigate(String url, String postData, long postDataLength);

  void setContent(String content);

  void setContent(String content, String mimeType);

  void setContent(String content, String mimeType, String charset);

  void setContentWithContext(String content, String url, String mimeType);

  String getLocationURL();

  String getTitle();

  void goForward();

  void goBack();

  void stop();

  void refresh();

  boolean findNext(String search, SearchParams params);

  void addRequestListener(RequestListener listener);

  void removeRequestListener(RequestListener listener);

  List<RequestListener> getRequestListeners();

  void addStatusChangeListener(StatusChangeListener listener);

  void removeStatusChangeListener(StatusChangeListener listener);

  List<StatusChangeListener> getStatusChangeListeners();

  void addTitleChangeListener(TitleChangeListener listener);

  void removeTitleChangeListener(TitleChangeListener listener);

  List<TitleChangeListener> getTitleChangeListeners();

  void addContextMenuListener(ContextMenuListener listener);

  void removeContextMenuListener(ContextMenuListener listener);

  List<ContextMenuListener> getContextMenuListeners();

  void addHistoryChangeListener(HistoryChangeListener listener);

  void removeHistoryChangeListener(HistoryChangeListener listener);

  List<HistoryChangeListener> getHistoryChangeListeners();

  Component getComponent();

  /**
   * A WindowCreator returns the window for a browser a page opens; returning null refuses it, and
   * ChromeWindowCreator then sets the engine's cancel flag and returns no chrome.
   */
  void setWindowCreator(WindowCreator creator);

  Document getDocument();

  void dispose();

  /**
   * BrowserDownload checks this before asking for the download handler, so a disposed browser
   * yields no handler there.
   */
  boolean isDisposed();

  void activate();

  void deactivate();

  String evaluateScript(String script);

  BrowserClipboard getClipboardSupport();

  void setFocusAtFirstElement();

  void setPreferences(BrowserPreferences preferences);

  BrowserPreferences getPreferences();

  void displayAsSource(boolean asSource);

  String getDocumentContent(String contentType);

  BufferedImage toImage();

  BufferedImage toImage(Dimension maxSize);

  void addDisposeListener(DisposeListener listener);

  void removeDisposeListener(DisposeListener listener);

  List<DisposeListener> getDisposeListeners();

  /**
   * ChromeWindowCreator returns this container to the engine as a new window's chrome;
   * BrowserDownload later maps a DOM window back through the window watcher to it to reach the
   * top-level browser.
   */
  ChromeContainerWindow getChromeContainer();

  void saveWebPage(File mainFile, String contentType);

  void setDownloadHandler(DownloadHandler handler);

  /**
   * Read by BrowserDownload for every download from this browser's window; null leaves the
   * download with no handler.
   */
  DownloadHandler getDownloadHandler();
}
