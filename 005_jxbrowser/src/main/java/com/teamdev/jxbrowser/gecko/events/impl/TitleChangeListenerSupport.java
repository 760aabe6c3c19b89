/*
 * Holds the title change listeners of one browser. When the chrome reports a new title, it builds
 * one TitleChangeEvent with the top-level browser as source and passes it to each listener in the
 * order they were added.
 */
package com.teamdev.jxbrowser.gecko.events.impl;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.WebBrowserSupport;
import com.teamdev.jxbrowser.gecko.events.TitleChangeEvent;
import com.teamdev.jxbrowser.gecko.events.TitleChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The title change listeners of a browser; its chrome tells them the titles.
 */
public class TitleChangeListenerSupport {

  private final WebBrowserSupport support;
  private final List<TitleChangeListener> listeners = new CopyOnWriteArrayList<TitleChangeListener>();

  public TitleChangeListenerSupport(WebBrowserSupport support) {
    this.support = support;
  }

  public void addTitleChangeListener(TitleChangeListener listener) {
    listeners.add(listener);
  }

  public void removeTitleChangeListener(TitleChangeListener listener) {
    listeners.remove(listener);
  }

  public List<TitleChangeListener> getTitleChangeListeners() {
    return new ArrayList<TitleChangeListener>(listeners);
  }

  public void titleChanged(String title) {
    // The event is built even when no listener is registered, and the source is looked up through
    // the chrome container on each call.
    TitleChangeEvent event = new TitleChangeEvent(getWebBrowser(), title);
    for (TitleChangeListener listener : listeners) {
      listener.titleChanged(event);
    }
  }

  public void dispose() {
    // Clearing the list leaves titleChanged working, but with nobody to tell.
    listeners.clear();
  }

  /**
   * The browser the events come from.
   */
  WebBrowser getWebBrowser() {
    return support.getChromeContainer().getTopLevelWebBrowser();
  }
}
