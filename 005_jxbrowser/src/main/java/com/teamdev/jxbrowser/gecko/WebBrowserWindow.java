package com.teamdev.jxbrowser.gecko;

/**
 * The window a WebBrowser lives in. The engine closes it through the browser's chrome container.
 */
public interface WebBrowserWindow {

  void close();

  boolean isClosed();

  /**
   * Called once the browser that lives in this window has been created.
   */
  void setWebBrowser(WebBrowser webBrowser);
}
