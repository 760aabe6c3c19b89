package com.teamdev.jxbrowser.gecko.events.impl;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.WebBrowserSupport;
import com.teamdev.jxbrowser.gecko.events.StatusChangeEvent;
import com.teamdev.jxbrowser.gecko.events.StatusChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The status change listeners of a browser; its chrome tells them the status texts.
 */
public class StatusChangeListenerSupport {

  private final WebBrowserSupport support;
  private final List<StatusChangeListener> listeners = new CopyOnWriteArrayList<StatusChangeListener>();

  public StatusChangeListenerSupport(WebBrowserSupport support) {
    this.support = support;
  }

  public void addStatusChangeListener(StatusChangeListener listener) {
    listeners.add(listener);
  }

  public void removeStatusChangeListener(StatusChangeListener listener) {
    listeners.remove(listener);
  }

  public List<StatusChangeListener> getStatusChangeListeners() {
    return new ArrayList<StatusChangeListener>(listeners);
  }

  /**
   * The engine set a status text of the given type (nsIWebBrowserChrome STATUS_*).
   */
  public void statusChanged(long statusType, String status) {
    StatusChangeEvent event = new StatusChangeEvent(getWebBrowser(), statusType, status);
    for (StatusChangeListener listener : listeners) {
      listener.statusChanged(event);
    }
  }

  public void dispose() {
    listeners.clear();
  }

  /**
   * The browser the events come from.
   */
  WebBrowser getWebBrowser() {
    return support.getChromeContainer().getTopLevelWebBrowser();
  }
}
