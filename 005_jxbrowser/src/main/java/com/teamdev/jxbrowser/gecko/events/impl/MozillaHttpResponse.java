package com.teamdev.jxbrowser.gecko.events.impl;

import com.teamdev.jxbrowser.gecko.events.HttpResponse;

import java.util.Map;

import org.mozilla.interfaces.nsIHttpChannel;
import org.mozilla.xpcom.XPCOMException;

/**
 * The response of an HTTP channel, as an HTTP observer sees it when it arrives.
 */
public class MozillaHttpResponse implements HttpResponse {

  private final nsIHttpChannel channel;

  public MozillaHttpResponse(nsIHttpChannel channel) {
    this.channel = channel;
  }

  public long getStatus() {
    return channel.getResponseStatus();
  }

  public String getStatusText() {
    return channel.getResponseStatusText();
  }

  /**
   * Null when the response has no such header.
   */
  public String getHeader(String name) {
    try {
      return channel.getResponseHeader(name);
    } catch (XPCOMException e) {
      return null;
    }
  }

  public Map<String, String> getHeaders() {
    MozillaHttpRequest.HeaderCollector headers = new MozillaHttpRequest.HeaderCollector();
    channel.visitResponseHeaders(headers);
    return headers.headers;
  }

  public void setHeader(String name, String value) {
    channel.setResponseHeader(name, value, false);
  }

  public String getURI() {
    return channel.getURI().getSpec();
  }
}
