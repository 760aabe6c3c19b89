package com.teamdev.jxbrowser.gecko;

/**
 * The default window creator: every window a page opens gets a default window of its own.
 */
public class DefaultWindowCreator implements WindowCreator {

  public WebBrowserWindow createChildWindow(WebBrowser parent, String uri, long chromeFlags) {
    return new DefaultWebBrowserWindow();
  }
}
