/*
 * Contract for a native window that hosts the browser inside an AWT Canvas, covering size,
 * painting, focus and disposal.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import java.awt.Canvas;
import java.awt.Dimension;

public interface NativeWidget {

  long getHandle();

  void embed(Canvas canvas);

  void swapToBackBuffer();

  void setSize(Dimension size);

  void invalidate();

  void dispose();

  boolean isDisposed();

  void setFocus();

  void removeFocus();

}
