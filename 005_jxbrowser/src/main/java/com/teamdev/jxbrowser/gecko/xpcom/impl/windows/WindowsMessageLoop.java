/*
 * The Windows message loop cannot run here: its engine code is native to Windows. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.windows;

import com.teamdev.jxbrowser.gecko.xpcom.MessageLoop;

public class WindowsMessageLoop implements MessageLoop {

  private final String system;

  public WindowsMessageLoop() {
    this("Windows");
  }

  protected WindowsMessageLoop(String system) {
    this.system = system;
  }

  public void run() {
    throw new UnsupportedOperationException("The " + system + " message loop is not available here.");
  }

  public int getNestingLevel() {
    return 0;
  }

  public void exit() {
  }
}
