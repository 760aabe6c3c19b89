/*
 * Watches the location changes of one engine browser and tells history change listeners whether
 * back and forward navigation is possible afterwards. The constructor registers an inner progress
 * listener on the nsIWebBrowser. On each location change that listener queries the browser's
 * nsIWebNavigation for its back and forward flags, builds one HistoryChangeEvent, and passes it to
 * every listener. The event carries the top-level WebBrowser as its source and the new location's
 * spec. Listeners live in a copy-on-write list, so adding or removing them while an event is
 * delivered does not disturb that delivery.
 */
package com.teamdev.jxbrowser.gecko.events.impl;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.WebBrowserSupport;
import com.teamdev.jxbrowser.gecko.events.HistoryChangeEvent;
import com.teamdev.jxbrowser.gecko.events.HistoryChangeListener;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebNavigation;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;

/**
 * The history change listeners of a browser: each location change of its page tells them
 * whether back and forward are possible now.
 */
public class HistoryChangeListenerSupport {

  private final WebBrowserSupport support;
  private final nsIWebBrowser webBrowser;
  private final List<HistoryChangeListener> listeners =
          new CopyOnWriteArrayList<HistoryChangeListener>();
  private final LocationListener locationListener = new LocationListener();

  /**
   * Must be created on the engine thread: it listens to the browser's progress.
   */
  public HistoryChangeListenerSupport(WebBrowserSupport support, nsIWebBrowser webBrowser) {
    this.support = support;
    this.webBrowser = webBrowser;
    webBrowser.addWebBrowserListener(locationListener,
            Mozilla.getInterfaceIID(nsIWebProgressListener.class));
  }

  public void addHistoryChangeListener(HistoryChangeListener listener) {
    listeners.add(listener);
  }

  public void removeHistoryChangeListener(HistoryChangeListener listener) {
    listeners.remove(listener);
  }

  public List<HistoryChangeListener> getHistoryChangeListeners() {
    return new ArrayList<HistoryChangeListener>(listeners);
  }

  private class LocationListener extends nsIWebProgressAdapter {
    @Override
    public void onLocationChange(nsIWebProgress webProgress, nsIRequest request,
                                 nsIURI location) {
      // With no listeners, the navigation is not queried and no event is built.
      if (listeners.isEmpty()) {
        return;
      }
      nsIWebNavigation navigation =
              XPCOMManager.getInstance().queryInterface(webBrowser, nsIWebNavigation.class);
      WebBrowser source = support.getChromeContainer().getTopLevelWebBrowser();
      // Back and forward are read at the moment of the change; a null location gives a null URL in
      // the event.
      HistoryChangeEvent event = new HistoryChangeEvent(source, navigation.getCanGoBack(),
              navigation.getCanGoForward(), location == null ? null : location.getSpec());
      for (HistoryChangeListener listener : listeners) {
        listener.historyChanged(event);
      }
    }
  }
}
