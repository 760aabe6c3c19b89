/*
 * The macOS engine bootstrap (MozillaToolkit) cannot run here: its engine code is native to macOS. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.mac;

import com.teamdev.jxbrowser.gecko.xpcom.MozillaToolkit;

public class MacMozillaToolkit extends MozillaToolkit {

  protected void prepare() {
    throw new UnsupportedOperationException("The macOS engine is not available here.");
  }
}
