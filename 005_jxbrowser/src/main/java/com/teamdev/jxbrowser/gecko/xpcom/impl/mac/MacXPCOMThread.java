/*
 * The macOS engine thread cannot run here: its engine code is native to macOS. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.mac;

import com.teamdev.jxbrowser.gecko.xpcom.impl.windows.WindowsXPCOMThread;

import org.mozilla.xpcom.IAppFileLocProvider;

public class MacXPCOMThread extends WindowsXPCOMThread {

  public MacXPCOMThread(IAppFileLocProvider fileLocProvider, String browserType) {
    super("macOS");
  }
}
