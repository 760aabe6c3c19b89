/*
 * Reads the configured browser type, then builds the thread class for the OS, checking macOS,
 * Windows and Linux in that order. It passes both the provider and that type to the thread, and
 * any other system gets IllegalStateException.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import com.jniwrapper.PlatformContext;
import com.teamdev.jxbrowser.gecko.xpcom.impl.linux.LinuxXPCOMThread;
import com.teamdev.jxbrowser.gecko.xpcom.impl.mac.MacXPCOMThread;
import com.teamdev.jxbrowser.gecko.xpcom.impl.windows.WindowsXPCOMThread;

import org.mozilla.xpcom.IAppFileLocProvider;

public class XPCOMThreadFactory {

  public XPCOMThread createThread(final IAppFileLocProvider fileLocProvider) {
    final BrowserTypeHelper browserTypeHelper = new BrowserTypeHelper();
    browserTypeHelper.read();
    final String browserType = browserTypeHelper.getName();

    if (PlatformContext.isMacOS()) {
      return new MacXPCOMThread(fileLocProvider, browserType);
    }
    else if (PlatformContext.isWindows()) {
      return new WindowsXPCOMThread(fileLocProvider, browserType);
    }
    else if (PlatformContext.isLinux()) {
      return new LinuxXPCOMThread(fileLocProvider, browserType);
    }
    else {
      throw new IllegalStateException("Unsupported operating system.");
    }
  }

}
