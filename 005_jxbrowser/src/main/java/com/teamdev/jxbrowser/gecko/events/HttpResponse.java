package com.teamdev.jxbrowser.gecko.events;

import java.util.Map;

/**
 * 
 * Represents a HTTP response.
 */
public interface HttpResponse {

  /**
   * Returns HTTP response status.
   * 
   * @return The HTTP response status, e.g. 200, 404.
   */
  long getStatus();

  /**
   * Returns HTTP response status text.
   * 
   * @return The HTTP response text, e.g. OK, Connection Refused.
   */
  String getStatusText();

  /**
   * Returns HTTP response header.
   * 
   * @param name The name of the header.
   * @return The value of the header.
   */
  String getHeader(String name);

  /**
   * Returns all HTTP response headers.
   * 
   * @return A map of the header name to the single header value.
   */
  Map<String, String> getHeaders();

  /**
   * Sets a HTTP response header. HTTP response headers are all readable but not all may be writable.
   * 
   * @param name The name of the header.
   * @param value The value of the header.
   */
  void setHeader(String name, String value);

  /**
   * Returns response URI.
   * 
   * @return The response URI.
   */
  String getURI();

}
