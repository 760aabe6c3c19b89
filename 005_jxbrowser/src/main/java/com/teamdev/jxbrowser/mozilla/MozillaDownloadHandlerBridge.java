/*
 * Stores the user's DownloadHandler and installs a proxy on the peer. The proxy answers the three
 * query calls synchronously on the calling thread by asking the stored handler. It posts
 * downloadFinished to the browser's events thread instead.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.events.BrowserEventsThread;
import com.teamdev.jxbrowser.gecko.download.DownloadHandler;
import com.teamdev.jxbrowser.gecko.download.DownloadTransaction;

public class MozillaDownloadHandlerBridge {

    private final MozillaBrowser browser;
    private DownloadHandler downloadHandler;
    /**
     * Provided by the browser; it is used only to post downloadFinished notifications.
     */
    private BrowserEventsThread eventsThread;

    public MozillaDownloadHandlerBridge(MozillaBrowser browser, BrowserEventsThread eventsThread) {
        this.browser = browser;
        this.eventsThread = eventsThread;
    }

    public void setDownloadHandler(DownloadHandler handler) {
        this.downloadHandler = handler;
        // Each call installs a new proxy, or none for a null handler, so the user chooses the file
        // again. The proxy reads downloadHandler at call time, so it follows the latest handler set.
        browser.getPeer().setDownloadHandler(handler == null ? null : new DownloadHandlerProxy());
    }

    public DownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    private class DownloadHandlerProxy implements DownloadHandler {
        public boolean allowDownloadTransaction(DownloadTransaction transaction) {
            return downloadHandler.allowDownloadTransaction(transaction);
        }

        public String getDownloadsDirPath(DownloadTransaction transaction) {
            return downloadHandler.getDownloadsDirPath(transaction);
        }

        public String getDestinationFileName(DownloadTransaction transaction) {
            return downloadHandler.getDestinationFileName(transaction);
        }

        /**
         * The callback is queued with invokeLater, so the handler runs on the events thread and
         * reads the field when the task runs, not when the download ended.
         */
        public void downloadFinished(final DownloadTransaction transaction) {
            eventsThread.invokeLater(new Runnable() {
                public void run() {
                    downloadHandler.downloadFinished(transaction);
                }
            });
        }
    }
}
