package com.teamdev.jxbrowser.gecko;

/**
 * Creates the window for a browser that a page opens (window.open, target="_blank").
 */
public interface WindowCreator {

  /**
   * @param parent      the browser whose page asks for the window
   * @param uri         the URI the new window will load
   * @param chromeFlags the engine's chrome flags of the new window
   * @return the new window, or null to refuse it
   */
  WebBrowserWindow createChildWindow(WebBrowser parent, String uri, long chromeFlags);
}
