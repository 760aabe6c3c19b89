/*
 * Tracks which security handler applies to one Mozilla browser, and a short-lived list of hosts
 * whose certificates the user has approved. The constructor registers an HttpSecurityListener,
 * created with this object, on the browser's nsIWebBrowser on the XPCOM thread.
 * approveCertificateForURL adds a host, navigates again on a background thread, and removes the
 * host once the page is ready. isInApproveCertificateProcessForURL asks whether a host is inside
 * that window, and reject stops the current load.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.security.HttpSecurityAction;
import com.teamdev.jxbrowser.security.HttpSecurityHandler;
import com.teamdev.jxbrowser.security.SecurityProblem;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebProgressListener;

public class MozillaHttpSecurity {
    private HttpSecurityHandler handler;
    private MozillaBrowser browser;
    private List<String> approvedCertificateHosts;

    public MozillaHttpSecurity(MozillaBrowser browser) {
        this.browser = browser;
        // Starts with a handler that returns HttpSecurityAction.DEFAULT for every problem set,
        // until setHandler replaces it.
        this.handler = new DefaultHttpSecurityHandler();
        // Synchronized because hosts are added on the caller's thread and removed on the
        // navigation thread; as a list it keeps duplicates, so approving one host twice leaves one
        // entry after the first removal.
        this.approvedCertificateHosts = Collections.synchronizedList(new ArrayList<String>());
        // Register to receive notifications when a web document is being loaded in this instance of nsIWebBrowser.
        final nsIWebBrowser webBrowser = browser.getPeer().getNsIWebBrowser();
        final HttpSecurityListener listener = new HttpSecurityListener(this);
        // invokeAndWait blocks, so the constructor returns only after the listener has been added.
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                webBrowser.addWebBrowserListener(listener, nsIWebProgressListener.NS_IWEBPROGRESSLISTENER_IID);
            }
        });
    }

    public void approveCertificateForURL(final URI uri) {
        approvedCertificateHosts.add(uri.getHost());
        // Navigation and waitReady run on a new thread so this method returns at once; the host
        // stays approved until the page reports ready.
        new Thread(new Runnable() {
            public void run() {
                // TODO: This is quite a dirty way.
                browser.navigate(uri.toString());
                browser.waitReady();
                approvedCertificateHosts.remove(uri.getHost());
            }
        }).start();
    }

    public void reject() {
        browser.stop();
    }

    public boolean isInApproveCertificateProcessForURL(URI uri) {
        // Matches by host only, so two URIs with the same host but different paths or ports both
        // count while that host is approved.
        return approvedCertificateHosts.contains(uri.getHost());
    }

    public void setHandler(HttpSecurityHandler handler) {
        this.handler = handler;
    }

    public HttpSecurityHandler getHandler() {
        return handler;
    }

    private static class DefaultHttpSecurityHandler implements HttpSecurityHandler {
        public HttpSecurityAction onSecurityProblem(Set<SecurityProblem> securityProblems) {
            return HttpSecurityAction.DEFAULT;
        }
    }
}
