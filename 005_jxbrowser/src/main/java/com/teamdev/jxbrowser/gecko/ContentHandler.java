package com.teamdev.jxbrowser.gecko;

import java.net.URL;

/**
 *
 * Defines the base interface for Gecko content handlers.
 * It contains methods to check support of a certain content type and to process
 * content of this type.
 *
 */
public interface ContentHandler {

  /**
   * Checks if this handler is preferred for the given MIME type.
   */

  @Deprecated
  public boolean isPreferred(String mimeType);

  /**
   * Checks if this handler can process the given MIME type.
   * @param mimeType  MIME type of the content
   * @return true if handler supports this MIME type
   */
  public boolean canHandleContent(String mimeType);

  /**
   * Handles the content at the given URL.
   * @param url a given URL
   */
  public void handleContent(URL url);
}
