/*
 * Callback contract for being told that a native widget was disposed.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import java.util.EventListener;

public interface DisposeListener extends EventListener {
    public void widgetDisposed(NativeWindowEvent e);
}
