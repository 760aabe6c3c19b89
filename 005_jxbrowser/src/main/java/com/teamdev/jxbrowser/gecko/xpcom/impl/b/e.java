/*
 * The macOS message loop cannot run here: its engine code is native to macOS. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.b;

import com.teamdev.jxbrowser.gecko.xpcom.MessageLoop;

public class e implements MessageLoop {

  public void run() {
    throw new UnsupportedOperationException("The macOS message loop is not available here.");
  }

  public int getNestingLevel() {
    return 0;
  }

  public void exit() {
  }
}
