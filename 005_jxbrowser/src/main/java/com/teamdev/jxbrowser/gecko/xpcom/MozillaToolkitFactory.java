/*
 * Chooses the MozillaToolkit subclass for the running OS, checking Linux, then macOS, then
 * Windows. Any other platform gets IllegalStateException, and each call returns a new instance.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import com.jniwrapper.PlatformContext;
import com.teamdev.jxbrowser.gecko.xpcom.impl.linux.LinuxMozillaToolkit;
import com.teamdev.jxbrowser.gecko.xpcom.impl.mac.MacMozillaToolkit;
import com.teamdev.jxbrowser.gecko.xpcom.impl.windows.WindowsMozillaToolkit;

public class MozillaToolkitFactory {

  public MozillaToolkit create() {
    if (PlatformContext.isLinux()) {
      return new LinuxMozillaToolkit();
    } else if (PlatformContext.isMacOS()) {
      return new MacMozillaToolkit();
    } else if (PlatformContext.isWindows()) {
      return new WindowsMozillaToolkit();
    }

    throw new IllegalStateException("Unsupported operating system");
  }

}
