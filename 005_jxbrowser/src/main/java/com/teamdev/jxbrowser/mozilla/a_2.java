package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.gecko.events.RequestAdapter;
import com.teamdev.jxbrowser.gecko.events.StateEvent;
import com.teamdev.jxbrowser.gecko.events.StatusChangeEvent;
import com.teamdev.jxbrowser.gecko.events.StatusChangeListener;

/**
 * Navigation state of one browser: whether the last load has finished, and the last status
 * message. Fed by the peer's request and status events on the engine thread.
 */
class a_2 {
    /**
     * A new browser shows an empty page, which counts as loaded.
     */
    private volatile boolean finished = true;
    private volatile String statusMessage = "";

    a_2(MozillaBrowser browser) {
        browser.getPeer().addRequestListener(new RequestAdapter() {
            public void stateChanged(StateEvent event) {
                if (event.isLoadingStarted()) {
                    finished = false;
                } else if (event.isLoadingCompleted()) {
                    finished = true;
                }
            }
        });
        browser.getPeer().addStatusChangeListener(new StatusChangeListener() {
            public void statusChanged(StatusChangeEvent event) {
                statusMessage = event.getStatus();
            }
        });
    }

    boolean a() {
        return finished;
    }

    void a(boolean finished) {
        this.finished = finished;
    }

    String b() {
        return statusMessage;
    }
}
