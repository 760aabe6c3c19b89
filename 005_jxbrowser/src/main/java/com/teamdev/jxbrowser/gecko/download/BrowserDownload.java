/*
 * Routes an engine download to the DownloadHandler of the browser it came from. The constructor
 * resolves the handler once from the window context; the caller checks hasHandler, then start asks
 * the handler whether to allow the download, builds the target file from its directory and name,
 * and saves there. A FinishListener tells the same handler when the save stops.
 */
package com.teamdev.jxbrowser.gecko.download;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.events.impl.nsIWebProgressAdapter;
import com.teamdev.jxbrowser.gecko.xpcom.ChromeContainerWindow;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import java.io.File;

import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIHelperAppLauncher;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.interfaces.nsIWebProgressListener2;
import org.mozilla.interfaces.nsIWindowWatcher;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

/**
 * A download through the DownloadHandler of the browser whose window the download comes from.
 */
public class BrowserDownload {

  /** NS_BINDING_ABORTED: the reason a refused download is cancelled with. */
  private static final long NS_BINDING_ABORTED = 0x804B0002L;

  /**
   * Resolved once at construction; null when no browser or no handler could be found.
   */
  private final DownloadHandler handler;

  public BrowserDownload(nsISupports windowContext) {
    this.handler = findHandler(windowContext);
  }

  /**
   * Whether the browser has a DownloadHandler.
   */
  public boolean hasHandler() {
    return handler != null;
  }

  /**
   * Asks the handler; a refused download is cancelled, an allowed one is saved to the file the
   * handler names, and the handler hears when it has finished.
   */
  public void start(nsIHelperAppLauncher launcher) {
    // Call only when hasHandler() is true: every step below uses the handler.
    final DownloadTransaction transaction = new Transaction(launcher);
    if (!handler.allowDownloadTransaction(transaction)) {
      launcher.cancel(NS_BINDING_ABORTED);
      return;
    }
    // The directory path is the parent and the file name the child, e.g. "/tmp/dl" and "a.zip"
    // give "/tmp/dl/a.zip"; a null directory leaves the name alone, resolved against the working
    // directory by getAbsolutePath.
    File file = new File(handler.getDownloadsDirPath(transaction),
        handler.getDestinationFileName(transaction));
    // Installed before saveToDisk starts the save, so the listener is in place for the save's
    // state changes.
    launcher.setWebProgressListener(new FinishListener(transaction));
    launcher.saveToDisk(Mozilla.getInstance().newLocalFile(file.getAbsolutePath(), false), false);
  }

  /**
   * Walks window context to interface requestor, to DOM window, to its top window, to the window
   * watcher's chrome, to the top-level browser. Any XPCOM failure, a chrome of another class, no
   * chrome, or a disposed browser gives null.
   */
  private static DownloadHandler findHandler(nsISupports windowContext) {
    if (windowContext == null) {
      return null;
    }
    try {
      XPCOMManager xpcom = XPCOMManager.getInstance();
      nsIInterfaceRequestor requestor =
          xpcom.queryInterface(windowContext, nsIInterfaceRequestor.class);
      nsIDOMWindow window = xpcom.getInterface(requestor, nsIDOMWindow.class);
      nsIWindowWatcher watcher = xpcom.getService("@mozilla.org/embedcomp/window-watcher;1",
          nsIWindowWatcher.class);
      ChromeContainerWindow chrome =
          (ChromeContainerWindow) watcher.getChromeForWindow(window.getTop());
      WebBrowser browser = chrome == null ? null : chrome.getTopLevelWebBrowser();
      return browser == null || browser.isDisposed() ? null : browser.getDownloadHandler();
    } catch (XPCOMException e) {
      return null;
    } catch (ClassCastException e) {
      return null;
    }
  }

  private static class Transaction implements DownloadTransaction {
    private final String suggestedFileName;
    private final String sourceURL;

    /**
     * Copies the name and source URL at construction, so the values stay fixed for every handler
     * call on this transaction.
     */
    Transaction(nsIHelperAppLauncher launcher) {
      this.suggestedFileName = launcher.getSuggestedFileName();
      nsIURI source = launcher.getSource();
      this.sourceURL = source == null ? null : source.getSpec();
    }

    public String getSuggestedFileName() {
      return suggestedFileName;
    }

    public String getSourceURL() {
      return sourceURL;
    }
  }

  /**
   * Tells the handler once the download has stopped.
   */
  private class FinishListener extends nsIWebProgressAdapter implements nsIWebProgressListener2 {
    private final DownloadTransaction transaction;

    FinishListener(DownloadTransaction transaction) {
      this.transaction = transaction;
    }

    @Override
    public void onStateChange(nsIWebProgress webProgress, nsIRequest request, long stateFlags,
                              long status) {
      // A bit test, so any flag combination that includes STATE_STOP matches; the status is not
      // read, so the handler hears about every stop, whatever its outcome.
      if ((stateFlags & nsIWebProgressListener.STATE_STOP) != 0) {
        handler.downloadFinished(transaction);
      }
    }

    /**
     * Progress is ignored; the method exists only because nsIWebProgressListener2 declares it.
     */
    public void onProgressChange64(nsIWebProgress webProgress, nsIRequest request,
                                   long curSelfProgress, long maxSelfProgress,
                                   long curTotalProgress, long maxTotalProgress) {
    }
  }
}
