/*
 * Keeps the Gecko network layer online unless MozillaConfigurable allows offline mode to be
 * enabled automatically. The constructor runs on the XPCOM thread: it clears an offline state that
 * is already set, then registers an observer for offline-status changes. The observer clears
 * offline again whenever the status turns offline. dispose removes that observer, so it must
 * follow construction, which is what assigns the observer.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import org.mozilla.interfaces.nsIIOService;
import org.mozilla.interfaces.nsIObserver;
import org.mozilla.interfaces.nsIObserverService;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

public class MozillaOfflineHandler {
    /**
     * Topic used both to add and to remove the observer, so both calls must see the same string.
     */
    private static final String OFFLINE_STATUS_TOPIC = "network:offline-status-changed";

    private nsIObserver observer;

    public MozillaOfflineHandler() {
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                nsIServiceManager serviceManager = Mozilla.getInstance().getServiceManager();
                nsIIOService ioService = (nsIIOService) serviceManager.getServiceByContractID(
                        "@mozilla.org/network/io-service;1", nsIIOService.NS_IIOSERVICE_IID);
                // Example: if the IO service already reports offline and automatic offline mode is
                // not allowed, the network is set back online here, before any change notification
                // arrives.
                boolean isOffline = ioService.getOffline();
                boolean offlineModeSupported = MozillaConfigurable.canAutoEnableOfflineMode();
                if (isOffline && !offlineModeSupported) {
                    ioService.setOffline(false);
                }
                observer = new OfflineObserver();

                nsIObserverService observerService = (nsIObserverService) serviceManager.getServiceByContractID(
                        "@mozilla.org/observer-service;1", nsIObserverService.NS_IOBSERVERSERVICE_IID);
                // The third argument, false, asks the observer service to hold a strong reference
                // to the observer.
                observerService.addObserver(observer, OFFLINE_STATUS_TOPIC, false);
            }
        });
    }

    public void dispose() {
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                nsIServiceManager serviceManager = Mozilla.getInstance().getServiceManager();
                nsIObserverService observerService = (nsIObserverService) serviceManager.getServiceByContractID(
                        "@mozilla.org/observer-service;1", nsIObserverService.NS_IOBSERVERSERVICE_IID);
                // Removes the same observer object, under the same topic, that the constructor
                // added.
                observerService.removeObserver(observer, OFFLINE_STATUS_TOPIC);
            }
        });
    }

    // Switches the network back online unless offline mode may be enabled automatically.
    private static class OfflineObserver implements nsIObserver {
        public void observe(nsISupports subject, String topic, String data) {
            // Only data equal to "offline" triggers the reset, and null or other values are
            // ignored; the permission is read at each notification, so a change in
            // MozillaConfigurable applies without registering again.
            if (data != null && data.equals("offline") && !MozillaConfigurable.canAutoEnableOfflineMode()) {
                Mozilla mozilla = Mozilla.getInstance();
                nsIServiceManager serviceManager = mozilla.getServiceManager();
                nsIIOService ioService = (nsIIOService) serviceManager.getServiceByContractID(
                        "@mozilla.org/network/io-service;1", nsIIOService.NS_IIOSERVICE_IID);
                ioService.setOffline(false);
            }
        }

        public nsISupports queryInterface(String uuid) {
            // Lets XPCOM query this Java object for the interfaces it implements.
            return Mozilla.queryInterface(this, uuid);
        }
    }
}
