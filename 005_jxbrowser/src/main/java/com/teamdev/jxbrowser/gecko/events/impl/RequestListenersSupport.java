/*
 * Holds a browser's request listeners. WebProgressListenerBridge takes a fresh copy of them for
 * each progress notification, and asks this class for the top-level browser to use as each event's
 * source.
 */
package com.teamdev.jxbrowser.gecko.events.impl;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.WebBrowserSupport;
import com.teamdev.jxbrowser.gecko.events.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The request listeners of a browser; WebProgressListenerBridge feeds them.
 */
public class RequestListenersSupport {

  private final WebBrowserSupport support;
  private final List<RequestListener> listeners = new CopyOnWriteArrayList<RequestListener>();

  public RequestListenersSupport(WebBrowserSupport support) {
    this.support = support;
  }

  public void addRequestListener(RequestListener listener) {
    listeners.add(listener);
  }

  public void removeRequestListener(RequestListener listener) {
    listeners.remove(listener);
  }

  public List<RequestListener> getRequestListeners() {
    // Each call makes a new copy; changing it does not change the registered listeners.
    return new ArrayList<RequestListener>(listeners);
  }

  public void dispose() {
    // After dispose the bridge still builds events for incoming notifications, but finds nobody to
    // give them to.
    listeners.clear();
  }

  /**
   * The browser the events come from.
   */
  WebBrowser getWebBrowser() {
    return support.getChromeContainer().getTopLevelWebBrowser();
  }
}
