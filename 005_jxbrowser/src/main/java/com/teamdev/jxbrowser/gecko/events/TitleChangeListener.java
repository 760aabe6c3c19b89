package com.teamdev.jxbrowser.gecko.events;

import java.util.EventListener;

/**
 * 
 * This listener is fired on the event of the title change
 * 
 */
public interface TitleChangeListener extends EventListener {
  /**
   * This method is called when the title of the document is changed.
   * 
   * @param vle TitleChangeEvent
   */
  public void titleChanged(TitleChangeEvent vle);
}
