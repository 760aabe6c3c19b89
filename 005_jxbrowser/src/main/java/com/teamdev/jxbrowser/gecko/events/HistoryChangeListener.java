package com.teamdev.jxbrowser.gecko.events;

import java.util.EventListener;

/**
 * This Listener is fired when some changes occur in the navigation model of the
 * browser, like Back/forward history.
 */
public interface HistoryChangeListener extends EventListener {
  /**
   * Fires history change event
   * 
   * @param historyChangeEvent
   */
  public void historyChanged(HistoryChangeEvent historyChangeEvent);
}
