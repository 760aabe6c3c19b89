/*
 * The Windows message loop cannot run here: its engine code is native to Windows. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.a;

import com.teamdev.jxbrowser.gecko.xpcom.MessageLoop;

public class f implements MessageLoop {

  private final String system;

  public f() {
    this("Windows");
  }

  protected f(String system) {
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
