/*
 * Turns Gecko web-progress callbacks for a print job into PrintListener events for one Browser.
 * onProgressChange reports total progress, and onStateChange reports completion when the stop flag
 * is set. MozillaPrinting calls the started and canceled methods itself. Each event is skipped
 * when no listener was given.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.Browser;
import com.teamdev.jxbrowser.gecko.events.impl.nsIWebProgressAdapter;
import com.teamdev.jxbrowser.print.PrintEvent;
import com.teamdev.jxbrowser.print.PrintListener;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgress;

public class PrintProgressListener extends nsIWebProgressAdapter {

    private final Browser browser;
    private final PrintListener listener;

    public PrintProgressListener(Browser browser, PrintListener listener) {
        this.browser = browser;
        this.listener = listener;
    }

    public void onProgressChange(nsIWebProgress aWebProgress, nsIRequest aRequest, int aCurSelfProgress, int aMaxSelfProgress, int aCurTotalProgress, int aMaxTotalProgress) {
        // Only the total counts are passed on and the per-request counts are dropped; for example,
        // 3 of 10 total yields PrintEvent(browser, 3, 10).
        firePrintProgressEvent(aCurTotalProgress, aMaxTotalProgress);
    }

    private void firePrintProgressEvent(int aCurTotalProgress, int aMaxTotalProgress) {
        // A null listener makes every fire method do nothing.
        if (listener != null) {
            listener.progressChanged(new PrintEvent(browser, aCurTotalProgress, aMaxTotalProgress));
        }
    }

    public void onStateChange(nsIWebProgress aWebProgress, nsIRequest aRequest, long aStateFlags, long aStatus) {
        handleStateChange(aStateFlags);
    }

    private void handleStateChange(long aStateFlags) {
        if (isStateStop(aStateFlags)) {
            firePrintFinishedEvent();
        }
    }

    private boolean isStateStop(long aStateFlags) {
        // True whenever the STATE_STOP bit is set, whatever other flags come with it, so a
        // combined flag value still fires the finished event.
        return (aStateFlags & STATE_STOP) == STATE_STOP;
    }

    public void firePrintFinishedEvent() {
        if (listener != null) {
            listener.finished(new PrintEvent(browser));
        }
    }

    public void firePrintStartedEvent() {
        if (listener != null) {
            listener.started(new PrintEvent(browser));
        }
    }

    public void firePrintCanceledEvent() {
        if (listener != null) {
            listener.canceled(new PrintEvent(browser));
        }
    }
}
