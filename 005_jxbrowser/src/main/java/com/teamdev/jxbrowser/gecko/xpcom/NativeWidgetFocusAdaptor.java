/*
 * Bridges focus between a native widget and AWT components, with listeners for focus changes.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import java.awt.Component;
import java.awt.event.FocusListener;

public interface NativeWidgetFocusAdaptor {

  void setFocus();

  void takeAwayFocus(Component newFocused);

  void addFocusListener(FocusListener listener);

}
