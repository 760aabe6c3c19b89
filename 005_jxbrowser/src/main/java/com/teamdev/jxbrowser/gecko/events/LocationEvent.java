/*
 * Carries a location change: the URI is stored beside the progress and request kept by
 * RequestEvent, and getLocation and toString each read its string spec on call.
 */
package com.teamdev.jxbrowser.gecko.events;

import com.teamdev.jxbrowser.gecko.WebBrowser;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebProgress;

/**
 * 
 * Encapsulates location information about location event.
 */
public class LocationEvent extends RequestEvent {
  private final nsIURI uri;

  private static final long serialVersionUID = -5703394113079181077L;

  public LocationEvent(WebBrowser source, nsIWebProgress webProgress, nsIRequest request,
      nsIURI uri) {
    super(source, webProgress, request);
    this.uri = uri;
  }

  /**
   * Returns location information.
   * 
   * @return string location about the event location.
   */
  public String getLocation() {
    // Not cached; a null uri passed to the constructor makes this and toString throw.
    return uri.getSpec();
  }

  @Override
  public String toString() {
    return super.toString() + "\n" + "[ location=" + uri.getSpec() + " ]";
  }
}
