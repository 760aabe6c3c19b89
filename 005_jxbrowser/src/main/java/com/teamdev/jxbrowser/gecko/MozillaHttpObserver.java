/*
 * Routes Gecko's HTTP request and response notifications to per-browser HttpObserver callbacks. A
 * lazily created singleton registers two nsIObserver objects with the observer service, one for
 * the request-modify topic and one for the response-examine topic. For each notification, the
 * channel is traced to a DOM window, through its own notification callbacks or else its load
 * group's. That window's top is matched against each registered browser's content window top, and
 * the matching browser's HttpObserver receives a MozillaHttpRequest or MozillaHttpResponse. The
 * browser-to-observer map is the shared state that add, remove and dispose edit.
 */
package com.teamdev.jxbrowser.gecko;

import com.teamdev.jxbrowser.gecko.events.HttpObserver;
import com.teamdev.jxbrowser.gecko.events.impl.MozillaHttpRequest;
import com.teamdev.jxbrowser.gecko.events.impl.MozillaHttpResponse;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIHttpChannel;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIObserver;
import org.mozilla.interfaces.nsIObserverService;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

public final class MozillaHttpObserver {

    /**
     * getInstance creates this on its first call through an unsynchronized null check and returns
     * the same object afterwards.
     */
    private static MozillaHttpObserver instance;

    private static final String HTTP_ON_EXAMINE_RESPONSE = "http-on-examine-response";

    private static final String HTTP_ON_MODIFY_REQUEST = "http-on-modify-request";

    private final nsIObserver modifyRequestObserver;

    private final nsIObserver examineResponseObserver;

    /**
     * Keyed by browser; adding a second observer for the same browser replaces the first, because
     * HashMap.put overwrites.
     */
    private final Map<nsIWebBrowser, HttpObserver> httpObservers = new HashMap<nsIWebBrowser, HttpObserver>();

    public static MozillaHttpObserver getInstance() {
        return null == instance ? (instance = new MozillaHttpObserver()) : instance;
    }

    private MozillaHttpObserver() {
        modifyRequestObserver = new RequestObserver();
        examineResponseObserver = new ResponseObserver();

        // Both observers are added inside invokeAndWait, and the constructor continues only after
        // that call returns.
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                Mozilla mozilla = Mozilla.getInstance();
                nsIServiceManager serviceManager = mozilla.getServiceManager();
                nsIObserverService observerService = (nsIObserverService) serviceManager
                        .getServiceByContractID("@mozilla.org/observer-service;1", nsIObserverService.NS_IOBSERVERSERVICE_IID);
                // The false argument is the ownsWeak flag of nsIObserverService.addObserver, so
                // the service holds ordinary references to both observers.
                observerService.addObserver(examineResponseObserver, HTTP_ON_EXAMINE_RESPONSE, false);
                observerService.addObserver(modifyRequestObserver, HTTP_ON_MODIFY_REQUEST, false);
            }
        });
    }

    public void dispose() {
        // Iterates over a copy of the keys because removeHttpObserver changes the map during the
        // loop.
        for (nsIWebBrowser browser : new ArrayList<nsIWebBrowser>(httpObservers.keySet())) {
            removeHttpObserver(browser);
        }
    }

    public void addHttpObserver(nsIWebBrowser browser, HttpObserver handler) {
        httpObservers.put(browser, handler);
    }

    public void removeHttpObserver(nsIWebBrowser browser) {
        httpObservers.remove(browser);
    }

    public HttpObserver getHttpObserver(nsIWebBrowser browser) {
        return httpObservers.get(browser);
    }

    private class RequestObserver implements nsIObserver {
        public void observe(nsISupports subject, String topic, String data) {
            // The subject is queried as an HTTP channel; when no registered browser matches, the
            // notification is ignored.
            nsIHttpChannel channel = (nsIHttpChannel) subject.queryInterface(nsIHttpChannel.NS_IHTTPCHANNEL_IID);
            HttpObserver observer = findObserver(channel);
            if (null != observer) {
                observer.onRequest(new MozillaHttpRequest(channel));
            }
        }

        public nsISupports queryInterface(String iid) {
            return Mozilla.queryInterface(this, iid);
        }
    }

    private class ResponseObserver implements nsIObserver {
        public void observe(nsISupports subject, String topic, String data) {
            nsIHttpChannel channel = (nsIHttpChannel) subject.queryInterface(nsIHttpChannel.NS_IHTTPCHANNEL_IID);
            HttpObserver observer = findObserver(channel);
            if (null != observer) {
                observer.onResponse(new MozillaHttpResponse(channel));
            }
        }

        public nsISupports queryInterface(String iid) {
            return Mozilla.queryInterface(this, iid);
        }
    }

    /**
     * For example, a request from an iframe resolves to the iframe's window, whose top equals the
     * owning browser's content window top, so that browser's observer is chosen.
     */
    private HttpObserver findObserver(nsIHttpChannel channel) {
        nsIInterfaceRequestor requestor = channel.getNotificationCallbacks();
        nsIDOMWindow window = getWindow(requestor);
        // Fall back to the notification callbacks of the channel's load group, if it has one
        if (null == window && null != channel.getLoadGroup()) {
            window = getWindow(channel.getLoadGroup().getNotificationCallbacks());
        }
        if (null != window) {
            nsIDOMWindow windowTop = window.getTop();
            // Returns the first match in HashMap iteration order, or null when no browser's top
            // window matches.
            for (nsIWebBrowser browser : httpObservers.keySet()) {
                nsIDOMWindow browserWindowTop = browser.getContentDOMWindow().getTop();
                if (windowTop.equals(browserWindowTop)) {
                    return httpObservers.get(browser);
                }
            }
        }
        return null;
    }

    private nsIDOMWindow getWindow(nsIInterfaceRequestor requestor) {
        try {
            // No requestor, or one that cannot supply a window (it throws XPCOMException), gives
            // null.
            return null == requestor ? null
                    : (nsIDOMWindow) requestor.getInterface(nsIDOMWindow.NS_IDOMWINDOW_IID);
        } catch (XPCOMException e) {
            return null;
        }
    }
}
