package com.teamdev.jxbrowser.gecko.events;

/**
 * 
 * An adapter supplying the {@link HttpObserver} interface with empty methods.
 */
public abstract class HttpObserverAdapter implements HttpObserver {

  /**
   * Both bodies are empty so a subclass overrides only the callback it needs.
   */
  public void onRequest(HttpRequest request) {}

  public void onResponse(HttpResponse response) {}

}
