package com.teamdev.jxbrowser.gecko.events;

/**
 * Provides methods that are invoked when progress change occurs during loading of a resource or
 * document.
 */
public interface ProgressListener {

  /**
   * Invoked when the loading progress changes. It is passed a
   * {@link com.teamdev.jxbrowser.gecko.events.ProgressEvent} which contains the current
   * progress.
   * 
   * @param progressEvent Information about the current progress.
   */
  void progressChanged(ProgressEvent progressEvent);

}
