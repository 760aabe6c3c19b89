/*
 * Part of the Gecko engine stand-in: the channel of an HTTP load. Observers of
 * "http-on-modify-request" may change its request headers before it is sent, observers of
 * "http-on-examine-response" see (and may change) the response headers before the page is built.
 * Post data comes as an upload stream.
 */
package stubs.gecko;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.mozilla.interfaces.nsIHttpChannel;
import org.mozilla.interfaces.nsIHttpHeaderVisitor;
import org.mozilla.interfaces.nsIInputStream;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsILoadGroup;
import org.mozilla.interfaces.nsIUploadChannel;
import org.mozilla.xpcom.XPCOMException;

public class HttpChannel extends Request implements nsIHttpChannel, nsIUploadChannel {

  /** NS_ERROR_NOT_AVAILABLE: no response yet. */
  static final long NS_ERROR_NOT_AVAILABLE = 0x80040111L;

  private final Map<String, String> requestHeaders = new LinkedHashMap<String, String>();
  private final Map<String, String> responseHeaders = new LinkedHashMap<String, String>();
  private String method = "GET";
  private StringInputStream upload;
  private long responseStatus = -1;
  private String responseStatusText = "";

  HttpChannel(URI uri, nsIInterfaceRequestor callbacks, nsILoadGroup loadGroup) {
    super(uri, callbacks, loadGroup);
  }

  private static String key(Map<String, String> headers, String name) {
    for (String k : headers.keySet()) {
      if (k.equalsIgnoreCase(name)) {
        return k;
      }
    }
    return name;
  }

  private static void set(Map<String, String> headers, String name, String value, boolean merge) {
    String k = key(headers, name);
    String old = headers.get(k);
    if (value == null || value.isEmpty() && !merge) {
      headers.remove(k);
    } else if (merge && old != null) {
      headers.put(k, old + (k.equalsIgnoreCase("Set-Cookie") ? "\n" : ", ") + value);
    } else {
      headers.put(k, value);
    }
  }

  public synchronized String getRequestMethod() {
    return method;
  }

  synchronized void setRequestMethod(String method) {
    this.method = method;
  }

  public synchronized String getRequestHeader(String aHeader) {
    return header(requestHeaders, aHeader, "request");
  }

  public synchronized void setRequestHeader(String aHeader, String aValue, boolean aMerge) {
    set(requestHeaders, aHeader, aValue, aMerge);
  }

  public void visitRequestHeaders(nsIHttpHeaderVisitor aVisitor) {
    visit(requestHeaders, aVisitor);
  }

  public synchronized long getResponseStatus() {
    if (responseStatus < 0) {
      throw new XPCOMException(NS_ERROR_NOT_AVAILABLE, "No response yet");
    }
    return responseStatus;
  }

  public synchronized String getResponseStatusText() {
    getResponseStatus();
    return responseStatusText;
  }

  public synchronized String getResponseHeader(String header) {
    return header(responseHeaders, header, "response");
  }

  /**
   * Any header may be set or merged here, Content-Type and Content-Length included, whereas Gecko
   * refuses to change Content-Type, Content-Length, Content-Encoding, Transfer-Encoding and
   * Trailer and fails with NS_ERROR_ILLEGAL_VALUE.
   */
  public synchronized void setResponseHeader(String header, String value, boolean merge) {
    set(responseHeaders, header, value, merge);
  }

  public void visitResponseHeaders(nsIHttpHeaderVisitor aVisitor) {
    visit(responseHeaders, aVisitor);
  }

  private String header(Map<String, String> headers, String name, String kind) {
    String v = headers.get(key(headers, name));
    if (v == null) {
      throw new XPCOMException(NS_ERROR_NOT_AVAILABLE, "No " + kind + " header " + name);
    }
    return v;
  }

  /** Visits a snapshot, so a visitor may set headers. */
  private void visit(Map<String, String> headers, nsIHttpHeaderVisitor aVisitor) {
    for (Map.Entry<String, String> e : snapshot(headers).entrySet()) {
      aVisitor.visitHeader(e.getKey(), e.getValue());
    }
  }

  private synchronized Map<String, String> snapshot(Map<String, String> headers) {
    return new LinkedHashMap<String, String>(headers);
  }

  synchronized Map<String, String> requestHeaders() {
    return snapshot(requestHeaders);
  }

  /** The response arrived (before the examine-response observers). */
  synchronized void responded(long status, String statusText, Map<String, String> headers) {
    responseStatus = status;
    responseStatusText = statusText == null ? "" : statusText;
    responseHeaders.clear();
    responseHeaders.putAll(headers);
  }

  synchronized String responseHeaderOrNull(String name) {
    return responseHeaders.get(key(responseHeaders, name));
  }

  public synchronized nsIInputStream getUploadStream() {
    return upload;
  }

  /** The stream's text is the body; a content type of null means the stream starts with headers. */
  public synchronized void setUploadStream(nsIInputStream aStream, String aContentType, int aContentLength) {
    // This stub takes only its own StringInputStream and fails on any other stream with
    // NS_ERROR_INVALID_ARG, unlike Gecko, which uploads any nsIInputStream. It also ignores
    // aContentLength, which Gecko uses as the upload's length.
    if (!(aStream instanceof StringInputStream)) {
      throw new XPCOMException(WebBrowser.NS_ERROR_INVALID_ARG, "Not a stream of this engine: " + aStream);
    }
    upload = (StringInputStream) aStream;
    method = "POST";
    if (aContentType != null) {
      setRequestHeader("Content-Type", aContentType, false);
    }
  }

  /** The body to send, without the leading headers that a post data stream may carry. */
  synchronized String uploadBody() {
    if (upload == null) {
      return null;
    }
    String data = upload.getData();
    int end = data.indexOf("\r\n\r\n");
    if (end < 0 || data.substring(0, end).toLowerCase(Locale.ROOT).indexOf("content-") < 0) {
      return data;
    }
    for (String line : data.substring(0, end).split("\r\n")) {
      int colon = line.indexOf(':');
      if (colon > 0 && !line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
        setRequestHeader(line.substring(0, colon).trim(), line.substring(colon + 1).trim(), false);
      }
    }
    return data.substring(end + 4);
  }
}
