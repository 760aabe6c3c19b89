/*
 * Listener contract told when focus is gained and when it is lost.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import java.util.EventListener;

public interface FocusListener extends EventListener {

    public void focusGaned();

    public void focusLost();
}
