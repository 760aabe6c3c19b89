package com.teamdev.jxbrowser.gecko;

/**
 * The window a WebBrowser lives in. The engine sizes, moves, shows and closes it through the
 * browser's chrome container.
 */
public interface WebBrowserWindow {

  void close();

  boolean isClosed();

  boolean isResizable();

  void setModal(boolean modal);

  void setResizable(boolean resizable);

  void setSize(int width, int height);

  void setLocation(int x, int y);

  void setVisible(boolean visible);

  /**
   * Called once the browser that lives in this window has been created.
   */
  void setWebBrowser(WebBrowser webBrowser);
}
