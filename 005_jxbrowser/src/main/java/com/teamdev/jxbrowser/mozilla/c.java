package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

/**
 * Wiring done once per process when the first factory is made: browsers still alive when the JVM
 * exits are disposed while the engine runs.
 */
class c {
    private static boolean done;

    static synchronized void a() {
        if (done) {
            return;
        }
        done = true;
        final e liveBrowsers = e.a();
        Runtime.getRuntime().addShutdownHook(new Thread("MozillaBrowser disposer") {
            public void run() {
                for (MozillaBrowser browser : liveBrowsers.c()) {
                    if (XPCOM.isInitialized()) {
                        browser.dispose();
                    }
                }
            }
        });
    }
}
