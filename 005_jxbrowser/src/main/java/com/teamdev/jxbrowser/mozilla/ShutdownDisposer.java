package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

/**
 * Wiring done once per process when the first factory is made: browsers still alive when the JVM
 * exits are disposed while the engine runs.
 */
class ShutdownDisposer {
    private static boolean done;

    static synchronized void install() {
        if (done) {
            return;
        }
        done = true;
        final LiveBrowsers liveBrowsers = LiveBrowsers.getInstance();
        Runtime.getRuntime().addShutdownHook(new Thread("MozillaBrowser disposer") {
            public void run() {
                for (MozillaBrowser browser : liveBrowsers.getAll()) {
                    if (XPCOM.isInitialized()) {
                        browser.dispose();
                    }
                }
            }
        });
    }
}
