package com.teamdev.jxbrowser.gecko.events;

import com.teamdev.jxbrowser.gecko.WebBrowser;

/**
 * 
 * This event is fired when the history of browser is changed.
 */
public class HistoryChangeEvent extends WebBrowserEvent {
  /**
   * All values are fixed at construction and do not follow later history changes.
   */
  private final boolean backwardEnabled;
  private final boolean forwardEnabled;
  private final String location;

  private static final long serialVersionUID = -6465831220409438613L;

  public HistoryChangeEvent(WebBrowser source, boolean backwardEnabled, boolean forwardEnabled,
      String location) {
    super(source);
    this.backwardEnabled = backwardEnabled;
    this.forwardEnabled = forwardEnabled;
    this.location = location;
  }

  /**
   * Returns whether the back button on the browser can be enabled.
   */
  public boolean isBackwardEnabled() {
    return backwardEnabled;
  }

  /**
   * Returns whether the forward button on the browser can be enabled.
   */
  public boolean isForwardEnabled() {
    return forwardEnabled;
  }

 /**
  * Returns the currently opened location when the history event occurred. 
  * @return String : The location url
  */
  public String getLocation() {
    return location;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(super.toString());
    builder.append("\n[ ");
    builder.append(" isBakwardEnabled=");
    builder.append(isBackwardEnabled());
    builder.append(",\n");

    builder.append(" isForwardEnabled=");
    builder.append(isForwardEnabled());
    builder.append(",\n");

    builder.append(" Location=");
    builder.append(getLocation());
    builder.append("\n]");

    return builder.toString();
  }
}
