/*
 * Receives the engine's five web-progress notifications for a browser and, for each one, builds
 * the matching event with the top-level WebBrowser as source and the engine's own arguments. The
 * events are state, progress, location, status and security, and each goes to every request
 * listener. The listener list is fetched anew from RequestListenersSupport on each notification as
 * a copy, so listeners added or removed during delivery do not affect the current one. Apart from
 * that support, the bridge keeps no state.
 */
package com.teamdev.jxbrowser.gecko.events.impl;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.events.LocationEvent;
import com.teamdev.jxbrowser.gecko.events.ProgressEvent;
import com.teamdev.jxbrowser.gecko.events.RequestListener;
import com.teamdev.jxbrowser.gecko.events.SecurityEvent;
import com.teamdev.jxbrowser.gecko.events.StateEvent;
import com.teamdev.jxbrowser.gecko.events.StatusEvent;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebProgress;

/**
 * Turns the engine's progress notifications of a browser into events for its request listeners.
 */
public class WebProgressListenerBridge extends nsIWebProgressAdapter {

  private final RequestListenersSupport support;

  public WebProgressListenerBridge(RequestListenersSupport support) {
    this.support = support;
  }

  @Override
  public void onStateChange(nsIWebProgress webProgress, nsIRequest request, long stateFlags,
                            long status) {
    // The raw engine objects and flag bits are passed on unchanged, so listeners decode stateFlags
    // and status themselves.
    StateEvent event = new StateEvent(source(), webProgress, request, stateFlags, status);
    // A listener that throws stops delivery of this event to the listeners after it, and the
    // exception leaves this engine callback.
    for (RequestListener listener : support.getRequestListeners()) {
      listener.stateChanged(event);
    }
  }

  @Override
  public void onProgressChange(nsIWebProgress webProgress, nsIRequest request,
                               int curSelfProgress, int maxSelfProgress, int curTotalProgress,
                               int maxTotalProgress) {
    ProgressEvent event = new ProgressEvent(source(), webProgress, request, curSelfProgress,
            maxSelfProgress, curTotalProgress, maxTotalProgress);
    for (RequestListener listener : support.getRequestListeners()) {
      listener.progressChanged(event);
    }
  }

  @Override
  public void onLocationChange(nsIWebProgress webProgress, nsIRequest request, nsIURI location) {
    LocationEvent event = new LocationEvent(source(), webProgress, request, location);
    for (RequestListener listener : support.getRequestListeners()) {
      listener.locationChanged(event);
    }
  }

  @Override
  public void onStatusChange(nsIWebProgress webProgress, nsIRequest request, long status,
                             String message) {
    StatusEvent event = new StatusEvent(source(), webProgress, request, status, message);
    for (RequestListener listener : support.getRequestListeners()) {
      listener.statusChanged(event);
    }
  }

  @Override
  public void onSecurityChange(nsIWebProgress webProgress, nsIRequest request, long state) {
    SecurityEvent event = new SecurityEvent(source(), webProgress, request, state);
    for (RequestListener listener : support.getRequestListeners()) {
      listener.securityChanged(event);
    }
  }

  /**
   * Asked on every event, so the source follows the chrome container's current top-level browser.
   */
  private WebBrowser source() {
    return support.getWebBrowser();
  }
}
