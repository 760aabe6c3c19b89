/*
 * The macOS message loop cannot run here: its engine code is native to macOS. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.mac;

import com.teamdev.jxbrowser.gecko.xpcom.impl.windows.WindowsMessageLoop;

public class MacMessageLoop extends WindowsMessageLoop {

  public MacMessageLoop() {
    super("macOS");
  }
}
