/*
 * Picks the platform message loop once, on the first getInstance, and forwards run, exit and
 * nesting level to it. An unsupported system fails with its os.name in the message.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import com.jniwrapper.PlatformContext;
import com.teamdev.jxbrowser.gecko.xpcom.impl.linux.LinuxMessageLoop;
import com.teamdev.jxbrowser.gecko.xpcom.impl.mac.MacMessageLoop;
import com.teamdev.jxbrowser.gecko.xpcom.impl.windows.WindowsMessageLoop;

public class XPCOMMessageLoop implements MessageLoop {
  private final MessageLoop loop;
  private static XPCOMMessageLoop instance;

  public static XPCOMMessageLoop getInstance() {
    if (instance == null) {
      instance = new XPCOMMessageLoop();
    }
    return instance;
  }

  private XPCOMMessageLoop() {
    if (PlatformContext.isMacOS()) {
      loop = new MacMessageLoop();
    }
    else if (PlatformContext.isWindows()) {
      loop = new WindowsMessageLoop();
    }
    else if (PlatformContext.isLinux()) {
      loop = new LinuxMessageLoop();
    }
    else {
      String os = System.getProperty("os.name");
      throw new IllegalStateException(os + " operating system is not supported");
    }
  }

  public void exit() {
    loop.exit();
  }

  /**
   * Comes from the platform loop; this class keeps no count of its own.
   */
  public int getNestingLevel() {
    return loop.getNestingLevel();
  }

  public void run() {
    loop.run();
  }
}
