/*
 * The Windows message loop cannot run here: its engine code is native to Windows. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.a;

import com.teamdev.jxbrowser.gecko.xpcom.MessageLoop;

public class f implements MessageLoop {

  public void run() {
    throw new UnsupportedOperationException("The Windows message loop is not available here.");
  }

  public int getNestingLevel() {
    return 0;
  }

  public void exit() {
  }
}
