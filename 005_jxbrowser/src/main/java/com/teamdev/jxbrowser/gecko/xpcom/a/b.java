package com.teamdev.jxbrowser.gecko.xpcom.a;

import com.teamdev.jxbrowser.BrowserType;

/**
 * The type of the browsers the engine runs for; its name names the engine's profile directory.
 */
public class b {

  private String name;

  /**
   * Reads the type: the engine here is the Mozilla one.
   */
  public void a() {
    name = BrowserType.Mozilla.getName();
  }

  /**
   * The type's name, null before a() has read it.
   */
  public String b() {
    return name;
  }
}
