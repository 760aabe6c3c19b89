package com.teamdev.jxbrowser.gecko.events;

import java.util.Map;

/**
 * 
 * Represents a HTTP request.
 */
public interface HttpRequest {

  /**
   * Returns the request method.
   * 
   * @return The request method, e.g. GET, POST.
   */
  String getMethod();

  /**
   * Returns a HTTP request header.
   * 
   * @param name The name of the header.
   * @return The value of the header.
   */
  String getHeader(String name);

  /**
   * Returns all HTTP request headers.
   * 
   * @return A map of the header name to the single header value.
   */
  Map<String, String> getHeaders();

  /**
   * Sets a HTTP request header.
   * 
   * @param name The name of the header.
   * @param value The value of the header.
   */
  void setHeader(String name, String value);

  /**
   * Returns the POST data or {@code null}.
   * 
   * @return The POST data or {@code null}.
   */
  String getPOSTData();

  /**
   * Sets new POST data.
   * 
   * @param data The POST data.
   */
  void setPOSTData(String data);

  /**
   * Returns request URI.
   * 
   * @return The request URI.
   */
  String getURI();

}
