package com.teamdev.jxbrowser.gecko.a;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.WebBrowserWindow;
import com.teamdev.jxbrowser.gecko.WindowCreator;

/**
 * The default window creator: every window a page opens gets a default window of its own.
 */
public class a implements WindowCreator {

  public WebBrowserWindow createChildWindow(WebBrowser parent, String uri, long chromeFlags) {
    return new c();
  }
}
