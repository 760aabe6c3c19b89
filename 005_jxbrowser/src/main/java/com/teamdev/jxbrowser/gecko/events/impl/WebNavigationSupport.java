package com.teamdev.jxbrowser.gecko.events.impl;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import java.util.concurrent.atomic.AtomicReference;

import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebNavigation;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;

/**
 * Navigation of a browser: loads, history moves, reload and stop, run on the engine thread.
 * A synchronous support waits until the engine has taken each call; otherwise a call from
 * another thread is only queued and the caller follows the load through its listeners (or a
 * navigate timeout).
 */
public class WebNavigationSupport {

  private final nsIWebBrowser webBrowser;
  private final boolean synchronous;
  private final Object loadLock = new Object();
  private long loadsStopped;

  /**
   * Must be created on the engine thread: it listens to the browser's progress.
   */
  public WebNavigationSupport(nsIWebBrowser webBrowser, boolean synchronous) {
    this.webBrowser = webBrowser;
    this.synchronous = synchronous;
    webBrowser.addWebBrowserListener(new LoadListener(),
            Mozilla.getInterfaceIID(nsIWebProgressListener.class));
  }

  public void navigate(String url) {
    navigate(url, null);
  }

  /**
   * Loads the URL into the frame of that name, or into the page when the name is null, empty or
   * names no frame.
   */
  public void navigate(String url, String frameName) {
    navigate(url, frameName, 0);
  }

  /**
   * As navigate(url, frameName), then waits up to timeout milliseconds (0: not at all) for the
   * load to finish.
   */
  public void navigate(final String url, final String frameName, long timeout) {
    long stopped;
    synchronized (loadLock) {
      stopped = loadsStopped;
    }
    run(new Runnable() {
      public void run() {
        navigation(frameName).loadURI(url, nsIWebNavigation.LOAD_FLAGS_NONE, null, null, null);
      }
    });
    if (timeout > 0 && !XPCOM.isMozillaThread()) {
      long end = System.currentTimeMillis() + timeout;
      synchronized (loadLock) {
        long left = timeout;
        while (loadsStopped == stopped && left > 0) {
          try {
            loadLock.wait(left);
          } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
          }
          left = end - System.currentTimeMillis();
        }
      }
    }
  }

  public void goBack() {
    run(new Runnable() {
      public void run() {
        nsIWebNavigation navigation = navigation(null);
        if (navigation.getCanGoBack()) {
          navigation.goBack();
        }
      }
    });
  }

  public void goForward() {
    run(new Runnable() {
      public void run() {
        nsIWebNavigation navigation = navigation(null);
        if (navigation.getCanGoForward()) {
          navigation.goForward();
        }
      }
    });
  }

  public void refresh() {
    run(new Runnable() {
      public void run() {
        navigation(null).reload(nsIWebNavigation.LOAD_FLAGS_NONE);
      }
    });
  }

  public void stop() {
    run(new Runnable() {
      public void run() {
        navigation(null).stop(nsIWebNavigation.STOP_ALL);
      }
    });
  }

  /**
   * The URI of the page, read on the engine thread after the calls queued before it.
   */
  public nsIURI currentURI() {
    final AtomicReference<nsIURI> result = new AtomicReference<nsIURI>();
    XPCOM.invokeAndWait(new Runnable() {
      public void run() {
        result.set(navigation(null).getCurrentURI());
      }
    });
    return result.get();
  }

  /**
   * On the engine thread (e.g. from a progress callback) the call runs at once.
   */
  private void run(Runnable runnable) {
    if (synchronous || XPCOM.isMozillaThread()) {
      XPCOM.invokeAndWait(runnable);
    } else {
      XPCOM.invokeLater(runnable);
    }
  }

  /**
   * The navigation of the named frame of the page, or of the page itself.
   */
  private nsIWebNavigation navigation(String frameName) {
    XPCOMManager xpcom = XPCOMManager.getInstance();
    if (frameName != null && frameName.length() > 0) {
      nsIDOMWindow frame = webBrowser.getContentDOMWindow().getFrames().namedItem(frameName);
      if (frame != null) {
        nsIInterfaceRequestor requestor = xpcom.queryInterface(frame, nsIInterfaceRequestor.class);
        return xpcom.getInterface(requestor, nsIWebNavigation.class);
      }
    }
    return xpcom.queryInterface(webBrowser, nsIWebNavigation.class);
  }

  /**
   * Counts the loads of the page that have stopped, for navigate's timeout.
   */
  private class LoadListener extends nsIWebProgressAdapter {
    @Override
    public void onStateChange(nsIWebProgress webProgress, nsIRequest request, long stateFlags,
                              long status) {
      long stopNetwork = nsIWebProgressListener.STATE_STOP | nsIWebProgressListener.STATE_IS_NETWORK;
      if ((stateFlags & stopNetwork) == stopNetwork) {
        synchronized (loadLock) {
          loadsStopped++;
          loadLock.notifyAll();
        }
      }
    }
  }
}
