package com.teamdev.jxbrowser.mozilla;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The browsers created and not yet disposed.
 */
class e {
    private static final e instance = new e();

    private final List<MozillaBrowser> browsers = new CopyOnWriteArrayList<MozillaBrowser>();

    static e a() {
        return instance;
    }

    void a(MozillaBrowser browser) {
        browsers.add(browser);
    }

    void b(MozillaBrowser browser) {
        browsers.remove(browser);
    }

    List<MozillaBrowser> c() {
        return new ArrayList<MozillaBrowser>(browsers);
    }
}
