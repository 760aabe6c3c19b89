package com.teamdev.jxbrowser.gecko.events;

/**
 * Provides methods that are invoked when status changes. Status is more like a message for example
 * "done" "detecting requests" etc.
 */
public interface StatusEventListener {

  /**
   * Invoked when status changes, and is managed by StatusEvent
   * 
   * @param statusEvent Information about this status change.
   * @see com.teamdev.jxbrowser.gecko.events.StatusEvent
   */
  public void statusChanged(StatusEvent statusEvent);

}
