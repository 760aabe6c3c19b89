/*
 * Holds one shared list of browsers, to which callers add and from which they remove.
 */
package com.teamdev.jxbrowser.mozilla;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The browsers created and not yet disposed.
 */
class LiveBrowsers {
    private static final LiveBrowsers instance = new LiveBrowsers();

    /**
     * CopyOnWriteArrayList allows concurrent add and remove; duplicates are kept, and remove takes
     * out one entry.
     */
    private final List<MozillaBrowser> browsers = new CopyOnWriteArrayList<MozillaBrowser>();

    static LiveBrowsers getInstance() {
        return instance;
    }

    void add(MozillaBrowser browser) {
        browsers.add(browser);
    }

    void remove(MozillaBrowser browser) {
        browsers.remove(browser);
    }

    List<MozillaBrowser> getAll() {
        // A copy is returned, so later changes neither show in it nor are affected by it.
        return new ArrayList<MozillaBrowser>(browsers);
    }
}
