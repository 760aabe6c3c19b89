/*
 * Opens the engine's downloads window through the download manager UI service, giving it the
 * content window as its context when there is one.
 */
package com.teamdev.jxbrowser.gecko.download;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDownloadManagerUI;
import org.mozilla.interfaces.nsIInterfaceRequestor;

/**
 * Shows the engine's downloads window for a content window.
 */
public class DownloadsWindow {

  private final nsIDOMWindow window;

  public DownloadsWindow(nsIDOMWindow window) {
    this.window = window;
  }

  public void showDownloadWindow() {
    XPCOMManager xpcom = XPCOMManager.getInstance();
    nsIDownloadManagerUI ui = xpcom.getService("@mozilla.org/download-manager-ui;1",
        nsIDownloadManagerUI.class);
    // The window may be null; then no interface is queried and show gets a null context.
    nsIInterfaceRequestor context = window == null ? null :
        xpcom.queryInterface(window, nsIInterfaceRequestor.class);
    ui.show(context, 0, nsIDownloadManagerUI.REASON_NEW_DOWNLOAD);
  }
}
