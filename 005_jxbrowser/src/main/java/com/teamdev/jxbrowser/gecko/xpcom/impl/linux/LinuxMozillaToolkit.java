package com.teamdev.jxbrowser.gecko.xpcom.impl.linux;

import com.teamdev.jxbrowser.gecko.xpcom.MozillaToolkit;

/**
 * The engine bootstrap on Linux.
 */
public class LinuxMozillaToolkit extends MozillaToolkit {

  /**
   * The engine needs no native toolkit set-up before it starts here.
   */
  protected void prepare() {
  }
}
