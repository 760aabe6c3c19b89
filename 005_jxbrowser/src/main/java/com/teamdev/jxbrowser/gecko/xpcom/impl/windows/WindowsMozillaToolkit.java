/*
 * The Windows engine bootstrap (MozillaToolkit) cannot run here: its engine code is native to Windows. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.windows;

import com.teamdev.jxbrowser.gecko.xpcom.MozillaToolkit;

public class WindowsMozillaToolkit extends MozillaToolkit {

  protected void prepare() {
    throw new UnsupportedOperationException("The Windows engine is not available here.");
  }
}
