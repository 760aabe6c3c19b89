package com.teamdev.jxbrowser.gecko.events;

import com.teamdev.jxbrowser.gecko.WebBrowser;

/**
 * 
 * Event is fired when title of the current document is changed
 */
public class TitleChangeEvent extends WebBrowserEvent {

  /**
   * Stored exactly as passed; no copy or trimming happens.
   */
  private final String title;

  private static final long serialVersionUID = -2096659961258073279L;

  public TitleChangeEvent(WebBrowser source, String title) {
    super(source);
    this.title = title;
  }

  /**
   * Returns title of the Event
   * 
   * @return string title
   */
  public String getTitle() {
    return title;
  }
}
