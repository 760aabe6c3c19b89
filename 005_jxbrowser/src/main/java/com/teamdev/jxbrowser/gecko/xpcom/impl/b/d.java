/*
 * The macOS engine thread cannot run here: its engine code is native to macOS. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.b;

import org.mozilla.xpcom.IAppFileLocProvider;

public class d extends com.teamdev.jxbrowser.gecko.xpcom.impl.a.e {

  public d(IAppFileLocProvider fileLocProvider, String browserType) {
    super("macOS");
  }
}
