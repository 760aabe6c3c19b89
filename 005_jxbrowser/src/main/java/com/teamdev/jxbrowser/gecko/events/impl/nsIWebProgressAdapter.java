/*
 * Both queryReferent and queryInterface go through Mozilla.queryInterface on the object itself.
 * That lets a subclass be handed directly to addWebBrowserListener, as WebNavigationSupport,
 * HistoryChangeListenerSupport and WebProgressListenerBridge's users do.
 */
package com.teamdev.jxbrowser.gecko.events.impl;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWeakReference;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;

/**
 * An nsIWebProgressListener that ignores every notification; subclasses override the ones they
 * need. It is its own weak reference, which is what nsIWebBrowser.addWebBrowserListener takes.
 */
public abstract class nsIWebProgressAdapter implements nsIWebProgressListener, nsIWeakReference {

  public void onStateChange(nsIWebProgress webProgress, nsIRequest request, long stateFlags,
                            long status) {
  }

  public void onProgressChange(nsIWebProgress webProgress, nsIRequest request,
                               int curSelfProgress, int maxSelfProgress, int curTotalProgress,
                               int maxTotalProgress) {
  }

  public void onLocationChange(nsIWebProgress webProgress, nsIRequest request, nsIURI location) {
  }

  public void onStatusChange(nsIWebProgress webProgress, nsIRequest request, long status,
                             String message) {
  }

  public void onSecurityChange(nsIWebProgress webProgress, nsIRequest request, long state) {
  }

  public nsISupports queryReferent(String iid) {
    // Resolving the weak reference is the same query on this object, so it answers only for
    // interfaces this listener itself implements.
    return queryInterface(iid);
  }

  public nsISupports queryInterface(String iid) {
    return Mozilla.queryInterface(this, iid);
  }
}
