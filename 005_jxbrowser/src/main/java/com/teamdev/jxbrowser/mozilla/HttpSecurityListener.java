/*
 * Reacts only to security changes and ignores the other progress callbacks. When a load's state
 * has the broken bit set, it asks the handler of the given MozillaHttpSecurity once and applies
 * the answer through that same object. A URL for which approval is already under way is skipped.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.security.HttpSecurityAction;
import com.teamdev.jxbrowser.security.SecurityProblem;

import java.net.URI;
import java.util.EnumSet;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;

/**
 * Watches one browser's loads for security problems and carries out what the browser's
 * HttpSecurityHandler answers: approve loads the page again, reject stops it.
 */
public class HttpSecurityListener implements nsIWebProgressListener {
    private final MozillaHttpSecurity security;

    public HttpSecurityListener(MozillaHttpSecurity security) {
        this.security = security;
    }

    public void onSecurityChange(nsIWebProgress progress, nsIRequest request, long state) {
        // Example: a state that includes STATE_IS_BROKEN goes on. A state without it, or a change
        // that has no request, returns at once.
        if ((state & STATE_IS_BROKEN) == 0 || request == null) {
            return;
        }
        // The request's name is the URL that the in-process check and approval are keyed on.
        URI uri = URI.create(request.getName());
        if (security.isInApproveCertificateProcessForURL(uri)) {
            return;
        }
        // Any answer other than APPROVE or REJECT, including null, leaves the load as it is.
        HttpSecurityAction action = security.getHandler().onSecurityProblem(EnumSet.of(SecurityProblem.BROKEN_SECURITY));
        if (action == HttpSecurityAction.APPROVE) {
            security.approveCertificateForURL(uri);
        } else if (action == HttpSecurityAction.REJECT) {
            security.reject();
        }
    }

    public void onStateChange(nsIWebProgress progress, nsIRequest request, long stateFlags, long status) {
    }

    public void onProgressChange(nsIWebProgress progress, nsIRequest request, int curSelfProgress, int maxSelfProgress,
                                 int curTotalProgress, int maxTotalProgress) {
    }

    public void onLocationChange(nsIWebProgress progress, nsIRequest request, nsIURI location) {
    }

    public void onStatusChange(nsIWebProgress progress, nsIRequest request, long status, String message) {
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
