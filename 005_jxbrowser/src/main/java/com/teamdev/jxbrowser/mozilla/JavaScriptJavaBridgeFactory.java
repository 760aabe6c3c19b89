package com.teamdev.jxbrowser.mozilla;

import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

/**
 * Serves one browser's bridge under that browser's contract ID: every instance asked for is that
 * bridge.
 */
class JavaScriptJavaBridgeFactory implements nsIFactory {
    private final JavaScriptJavaBridge bridge;

    JavaScriptJavaBridgeFactory(JavaScriptJavaBridge bridge) {
        this.bridge = bridge;
    }

    public nsISupports createInstance(nsISupports outer, String iid) {
        return bridge.queryInterface(iid);
    }

    public void lockFactory(boolean lock) {
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
