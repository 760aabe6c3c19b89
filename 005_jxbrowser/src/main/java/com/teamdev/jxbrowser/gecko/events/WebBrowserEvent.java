package com.teamdev.jxbrowser.gecko.events;

import com.teamdev.jxbrowser.gecko.WebBrowser;

import java.util.EventObject;

/**
 * Base of the events a WebBrowser fires; the source is that browser.
 */
public class WebBrowserEvent extends EventObject {

  private static final long serialVersionUID = 2317646383521380722L;

  public WebBrowserEvent(WebBrowser source) {
    super(source);
  }
}
