package com.teamdev.jxbrowser.gecko.events;

/**
 * Listener for the browser disposed event.
 */
public interface DisposeListener {

  /**
   * Takes no argument; a listener needing the browser must keep its own reference.
   */
  void disposed();

}
