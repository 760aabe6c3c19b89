/*
 * Reads one browser's session history and back/forward ability from the engine. Each read runs
 * inside XPCOM.invokeAndWait and hands its value out through a local list or atomic holder filled
 * on the engine thread. The navigation interface is looked up again on every read rather than
 * kept. goBack and goForward instead call the peer directly on the caller's thread.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.mozilla.interfaces.nsISHistory;
import org.mozilla.interfaces.nsIWebNavigation;

/**
 * History of one browser, read from the engine's session history on the engine thread.
 */
class NavigationHistory {
    private final MozillaBrowser browser;

    NavigationHistory(MozillaBrowser browser) {
        this.browser = browser;
    }

    private nsIWebNavigation navigation() {
        // Queries the peer's web browser for nsIWebNavigation, and is only called from inside the
        // engine-thread runnables below.
        return XPCOMManager.getInstance().queryInterface(browser.getPeer().getNsIWebBrowser(), nsIWebNavigation.class);
    }

    /**
     * The URLs of the session history, oldest first.
     */
    List<String> getAllHistory() {
        final List<String> urls = new ArrayList<String>();
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                nsISHistory history = navigation().getSessionHistory();
                // The count is read again on each pass. Entry 0 is the oldest, matching the index
                // getCurrentIndex returns.
                for (int i = 0; i < history.getCount(); i++) {
                    urls.add(history.getEntryAtIndex(i, false).getURI().getSpec());
                }
            }
        });
        return urls;
    }

    /**
     * The index of the current page in getAllHistory().
     */
    int getCurrentIndex() {
        // The atomic holders are needed because the anonymous runnable can only write through
        // effectively final locals.
        final AtomicInteger index = new AtomicInteger();
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                index.set(navigation().getSessionHistory().getIndex());
            }
        });
        return index.get();
    }

    void goBack() {
        browser.getPeer().goBack();
    }

    void goForward() {
        browser.getPeer().goForward();
    }

    boolean canGoBack() {
        final AtomicBoolean canGoBack = new AtomicBoolean();
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                canGoBack.set(navigation().getCanGoBack());
            }
        });
        return canGoBack.get();
    }

    boolean canGoForward() {
        final AtomicBoolean canGoForward = new AtomicBoolean();
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                canGoForward.set(navigation().getCanGoForward());
            }
        });
        return canGoForward.get();
    }
}
