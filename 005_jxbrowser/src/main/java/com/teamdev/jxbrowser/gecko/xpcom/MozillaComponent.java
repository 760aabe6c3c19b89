package com.teamdev.jxbrowser.gecko.xpcom;

import java.awt.AWTEvent;

/**
 *
 * Defines a contract for the Mozilla native component.
 */

public interface MozillaComponent {

  /**
   * Receives AWT events built from Gecko input on the Swing event thread.
   */
  public void onDispatchEvent(AWTEvent event);
}
