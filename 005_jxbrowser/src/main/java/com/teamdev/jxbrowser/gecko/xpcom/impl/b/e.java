/*
 * The macOS message loop cannot run here: its engine code is native to macOS. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.b;

public class e extends com.teamdev.jxbrowser.gecko.xpcom.impl.a.f {

  public e() {
    super("macOS");
  }
}
