package com.teamdev.jxbrowser.gecko.xpcom;

import com.teamdev.jxbrowser.BrowserType;

/**
 * The type of the browsers the engine runs for; its name names the engine's profile directory.
 */
public class BrowserTypeHelper {

  private String name;

  /**
   * Reads the type: the engine here is the Mozilla one.
   */
  public void read() {
    name = BrowserType.Mozilla.getName();
  }

  /**
   * The type's name, null before read().
   */
  public String getName() {
    return name;
  }
}
