package com.teamdev.jxbrowser.gecko;

/**
 *
 * Provides individual Gecko handler to process MIME types that does not have any registered
 * content handlers.
 * This class does just aggregate a content handler, so you can get or set this handler instance.
 *
 */
public class UnknownContentHandlerService {

  private static UnknownContentHandlerService instance;

  /**
   * Null until setHandler is called. Passing null clears it again.
   */
  private ContentHandler handler;

  /**
   * Double-checked creation, so only the first caller builds the instance.
   */
  public static UnknownContentHandlerService getInstance() {
    if (null == instance) {
      synchronized (UnknownContentHandlerService.class) {
        if (null == instance) {
          instance = new UnknownContentHandlerService();
        }
      }
    }
    return instance;
  }

  public ContentHandler getHandler() {
    return handler;
  }

  public void setHandler(ContentHandler handler) {
    this.handler = handler;
  }
}
