package com.teamdev.jxbrowser.gecko.events;

/**
 * 
 * Notified when requests are made or responses are received.
 */
public interface HttpObserver {

  /**
   * Notified when a new request is about to be performed, headers can be modified at this point for
   * example.
   * 
   * @param request The request to be performed.
   */
  void onRequest(HttpRequest request);

  /**
   * Notified when a (possibly modified) response has been received.
   * 
   * @param response The response to be received.
   */
  void onResponse(HttpResponse response);

}
