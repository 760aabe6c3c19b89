/*
 * Keeps the context menu listeners of one browser in a copy-on-write list and passes each context
 * menu event from the chrome to them in the order they were added. Listeners may be added or
 * removed while an event is being delivered without disturbing that delivery, and
 * getContextMenuListeners hands out a separate copy.
 */
package com.teamdev.jxbrowser.gecko.events.impl;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.WebBrowserSupport;
import com.teamdev.jxbrowser.gecko.events.ContextMenuEvent;
import com.teamdev.jxbrowser.gecko.events.ContextMenuListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The context menu listeners of a browser; its chrome tells them of each context menu.
 */
public class ContextMenuListenerSupport {

  private final WebBrowserSupport support;
  private final List<ContextMenuListener> listeners = new CopyOnWriteArrayList<ContextMenuListener>();

  public ContextMenuListenerSupport(WebBrowserSupport support) {
    this.support = support;
  }

  public void addContextMenuListener(ContextMenuListener listener) {
    listeners.add(listener);
  }

  public void removeContextMenuListener(ContextMenuListener listener) {
    listeners.remove(listener);
  }

  public List<ContextMenuListener> getContextMenuListeners() {
    return new ArrayList<ContextMenuListener>(listeners);
  }

  public void contextMenuRequested(ContextMenuEvent event) {
    // The event is passed on unchanged; a listener that throws stops delivery to the listeners
    // after it.
    for (ContextMenuListener listener : listeners) {
      listener.contextMenuRequested(event);
    }
  }

  /**
   * The browser the events come from.
   */
  WebBrowser getWebBrowser() {
    // Looked up through the chrome container on each call rather than stored, so it follows the
    // container's current top-level browser.
    return support.getChromeContainer().getTopLevelWebBrowser();
  }
}
