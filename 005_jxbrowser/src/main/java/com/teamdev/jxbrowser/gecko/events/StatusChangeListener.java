package com.teamdev.jxbrowser.gecko.events;

import java.util.EventListener;

/**
 * 
 * This Listener is called when some message is sent by Browser's internal machinery.
 */
public interface StatusChangeListener extends EventListener {
  /**
   * This method is fired when browser sends a message. It is wrapped inside StatusChangeListener interface.
   * @param statusChangeEvent
   */
  public void statusChanged(StatusChangeEvent statusChangeEvent);
}
