package com.teamdev.jxbrowser.gecko.events;

/**
 * 
 * Provides methods that are invoked when a document has started to load and a new resource is about
 * to be downloaded.
 */
public interface LocationChangeListener {

  /**
   * Invoked when a new resource is about to be loaded.
   * 
   * @param locationEvent Information about the resource.
   */
  public void locationChanged(LocationEvent locationEvent);

}
