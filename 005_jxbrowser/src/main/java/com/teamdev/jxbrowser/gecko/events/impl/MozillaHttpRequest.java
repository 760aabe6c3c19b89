/*
 * Presents an engine HTTP channel as an HttpRequest, reading and changing its method, headers, URI
 * and body directly on the channel. Header maps are built by HeaderCollector, a visitor the
 * channel calls once per header, which MozillaHttpResponse also uses for response headers. The
 * body is read through a scriptable input stream over the channel's upload stream, and replaced by
 * a new string stream.
 */
package com.teamdev.jxbrowser.gecko.events.impl;

import com.teamdev.jxbrowser.gecko.events.HttpRequest;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;
import com.teamdev.jxbrowser.gecko.xpcom.util.StringInputStreamFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.mozilla.interfaces.nsIHttpChannel;
import org.mozilla.interfaces.nsIHttpHeaderVisitor;
import org.mozilla.interfaces.nsIInputStream;
import org.mozilla.interfaces.nsIScriptableInputStream;
import org.mozilla.interfaces.nsISeekableStream;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIUploadChannel;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

/**
 * The request of an HTTP channel, as an HTTP observer sees it before it is sent.
 */
public class MozillaHttpRequest implements HttpRequest {

  private final nsIHttpChannel channel;

  public MozillaHttpRequest(nsIHttpChannel channel) {
    this.channel = channel;
  }

  public String getMethod() {
    return channel.getRequestMethod();
  }

  /**
   * Null when the request has no such header.
   */
  public String getHeader(String name) {
    try {
      // The channel reports a missing header with an XPCOMException, which becomes null here; any
      // other failure reported that way also reads as null.
      return channel.getRequestHeader(name);
    } catch (XPCOMException e) {
      return null;
    }
  }

  public Map<String, String> getHeaders() {
    HeaderCollector headers = new HeaderCollector();
    channel.visitRequestHeaders(headers);
    // The LinkedHashMap keeps the headers in the order the channel visited them; a name visited
    // twice keeps its last value.
    return headers.headers;
  }

  public void setHeader(String name, String value) {
    // The false merge flag makes the value replace any existing header of that name instead of
    // being appended to it.
    channel.setRequestHeader(name, value, false);
  }

  /**
   * The body of the request, or null when it has none. The body stays readable for sending.
   */
  public String getPOSTData() {
    nsIUploadChannel upload = XPCOMManager.getInstance().queryInterface(channel,
            nsIUploadChannel.class);
    nsIInputStream stream = upload.getUploadStream();
    if (stream == null) {
      return null;
    }
    nsIScriptableInputStream reader = XPCOMManager.getInstance().newComponent(
            "@mozilla.org/scriptableinputstream;1", nsIScriptableInputStream.class);
    reader.init(stream);
    // Reads everything the stream has available in one call.
    String data = reader.read(reader.available());
    // Rewinding to the start leaves the whole body for the channel to send after it has been read
    // here.
    XPCOMManager.getInstance().queryInterface(stream, nsISeekableStream.class)
            .seek(nsISeekableStream.NS_SEEK_SET, 0);
    return data;
  }

  public void setPOSTData(String data) {
    nsIUploadChannel upload = XPCOMManager.getInstance().queryInterface(channel,
            nsIUploadChannel.class);
    upload.setUploadStream(new StringInputStreamFactory().create(data), null, -1);
  }

  public String getURI() {
    return channel.getURI().getSpec();
  }

  static class HeaderCollector implements nsIHttpHeaderVisitor {
    final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void visitHeader(String header, String value) {
      headers.put(header, value);
    }

    public nsISupports queryInterface(String iid) {
      return Mozilla.queryInterface(this, iid);
    }
  }
}
