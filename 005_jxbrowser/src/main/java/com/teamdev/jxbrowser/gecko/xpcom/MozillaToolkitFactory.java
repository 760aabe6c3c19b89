package com.teamdev.jxbrowser.gecko.xpcom;

import com.jniwrapper.PlatformContext;
import com.teamdev.jxbrowser.gecko.xpcom.impl.b.c;
import com.teamdev.jxbrowser.gecko.xpcom.impl.linux.LinuxMozillaToolkit;

public class MozillaToolkitFactory {

  /**
   * Platforms are checked in the order Linux, macOS, Windows. Any other OS throws.
   */
  public MozillaToolkit create() {
    if (PlatformContext.isLinux()) {
      return new LinuxMozillaToolkit();
    } else if (PlatformContext.isMacOS()) {
      return new c();
    } else if (PlatformContext.isWindows()) {
      return new com.teamdev.jxbrowser.gecko.xpcom.impl.a.c();
    }

    throw new IllegalStateException("Unsupported operating system");
  }

}
