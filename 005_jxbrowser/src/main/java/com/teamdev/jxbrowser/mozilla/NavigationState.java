package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.gecko.events.RequestAdapter;
import com.teamdev.jxbrowser.gecko.events.StateEvent;
import com.teamdev.jxbrowser.gecko.events.StatusChangeEvent;
import com.teamdev.jxbrowser.gecko.events.StatusChangeListener;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebProgress;

/**
 * Navigation state of one browser: whether the last load has finished, and the last status
 * message. Fed by the peer's request and status events on the engine thread.
 */
class NavigationState {
    private final MozillaBrowser browser;
    /**
     * Kept from the start, since the peer refuses it once disposed.
     */
    private final nsIWebBrowser webBrowser;
    /**
     * A new browser shows an empty page, which counts as loaded.
     */
    private volatile boolean finished = true;
    private volatile String statusMessage = "";

    NavigationState(MozillaBrowser browser) {
        this.browser = browser;
        this.webBrowser = browser.getPeer().getNsIWebBrowser();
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

    /**
     * Also asks the engine on its thread, after the navigation calls queued before this one, so a
     * back, forward or reload that has not fired its start event yet counts as unfinished.
     */
    boolean isFinished() {
        if (!finished || browser.isDisposed()) {
            return finished;
        }
        final AtomicBoolean loading = new AtomicBoolean();
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                XPCOMManager xpcomManager = XPCOMManager.getInstance();
                nsIInterfaceRequestor requestor = xpcomManager.queryInterface(webBrowser, nsIInterfaceRequestor.class);
                loading.set(xpcomManager.getInterface(requestor, nsIWebProgress.class).getIsLoadingDocument());
            }
        });
        return finished && !loading.get();
    }

    void setFinished(boolean finished) {
        this.finished = finished;
    }

    String getStatusMessage() {
        return statusMessage;
    }
}
