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
 * A web browser embedded in a Java component: what gecko.Browser offers to its callers.
 */
public interface WebBrowser {

  ChromeContainerWindow getChromeContainer();

  Component getComponent();

  void navigate(String url);

  void navigate(String url, String frameName);

  void navigate(String url, String frameName, long timeout);

  void setContent(String content);

  void setContent(String content, String type);

  void setContent(String content, String type, String charset);

  void setContentWithContext(String content, String type, String contextUrl);

  void dispose();

  boolean isDisposed();

  String getLocationURL();

  String getTitle();

  void goForward();

  void goBack();

  void stop();

  void refresh();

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

  Document getDocument();

  void activate();

  void deactivate();

  String evaluateScript(String script);

  nsIWebBrowser getNsIWebBrowser();

  BrowserClipboard getClipboardSupport();

  void setFocusAtFirstElement();

  boolean findNext(String what, SearchParams params);

  void setPreferences(BrowserPreferences preferences);

  BrowserPreferences getPreferences();

  void displayAsSource(boolean value);

  String getDocumentContent(String mimeType);

  BufferedImage toImage();

  BufferedImage toImage(Dimension imageSize);

  void addDisposeListener(DisposeListener listener);

  void removeDisposeListener(DisposeListener listener);

  List<DisposeListener> getDisposeListeners();

  void addHistoryChangeListener(HistoryChangeListener listener);

  void removeHistoryChangeListener(HistoryChangeListener listener);

  List<HistoryChangeListener> getHistoryChangeListeners();

  void setWindowCreator(WindowCreator creator);

  void saveWebPage(File directory, String fileName);

  void setDownloadHandler(DownloadHandler downloadHandler);

  DownloadHandler getDownloadHandler();
}
