package com.teamdev.jxbrowser.gecko.prompt;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.proxy.PoxyAuthenticationHandler;
import com.teamdev.jxbrowser.gecko.proxy.ProxyConfigurationImpl;
import com.teamdev.jxbrowser.gecko.proxy.ProxyServerAuthInfo;
import com.teamdev.jxbrowser.gecko.proxy.ProxyServerType;
import com.teamdev.jxbrowser.gecko.xpcom.ChromeContainerWindow;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;
import com.teamdev.jxbrowser.gecko.xpcom.util.FlagUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.mozilla.interfaces.nsIAuthInformation;
import org.mozilla.interfaces.nsIAuthPromptCallback;
import org.mozilla.interfaces.nsICancelable;
import org.mozilla.interfaces.nsIChannel;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDialogParamBlock;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWindowWatcher;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the {@link nsIPromptService} XPCOM interface.
 *
 */
public class nsPromptService implements PromptServiceComposite {
    private static final Logger LOGGER = LoggerFactory.getLogger(nsPromptService.class);
    private static final String WINDOW_WATCHER_CONTRACT_ID = "@mozilla.org/embedcomp/window-watcher;1";
    private static final String ALERT_TITLE = "Alert ";
    private static final String CONFIRMATION_TITLE = "Confirmation ";
    private static final String PROMPT_TITLE = "Prompt ";
    private static final String AUTHENTICATION_TITLE = "Authentication required";
    private static final String SELECT_TITLE = "Select ";

    private PromptHandler handler;

    nsPromptService() {
        handler = new DefaultPromptHandler();
    }

    public void setPromptHandler(PromptHandler handler) {
        this.handler = handler;
    }

    /**
     * Asynchronous authentication is not offered: this always throws
     * UnsupportedOperationException, so callers must use promptAuth.
     */
    public nsICancelable asyncPromptAuth(nsIDOMWindow nsidomwindow, nsIChannel nsichannel, nsIAuthPromptCallback nsiauthpromptcallback, nsISupports nsisupports, long l, nsIAuthInformation nsiauthinformation, String s, boolean aboolean[]) {
        throw new UnsupportedOperationException();
    }

    /**
     * Fills nsiauthinformation with credentials and returns whether they were obtained. A proxy
     * handler can supply them without any dialog. Domain, user name and password are written back
     * on every path, so a value not produced here is overwritten with null.
     */
    public boolean promptAuth(nsIDOMWindow parent, nsIChannel nsichannel,
                              long level, nsIAuthInformation nsiauthinformation,
                              String checkMsg, boolean[] aboolean) {
        boolean result = false;
        String domain = null, username = null, password = null;
        boolean showDialog = true;
        // For proxy challenges, the handler registered for the channel's scheme is asked first. A
        // non-null ProxyServerAuthInfo suppresses the dialog completely.
        if (FlagUtil.checkFlag(nsiauthinformation.getFlags(), nsIAuthInformation.AUTH_PROXY)) {
            // Throws IllegalArgumentException when the scheme has no matching ProxyServerType, for
            // example a scheme other than http, https, ftp, gopher or socks.
            ProxyServerType protocol = toProxyServerType(nsichannel.getURI().getScheme());
            PoxyAuthenticationHandler proxyAuthenticationHandler = ProxyConfigurationImpl.getInstance()
                    .getProxyAuthenticationHandler(protocol);
            if (proxyAuthenticationHandler != null) {
                ProxyServerAuthInfo authInfo = proxyAuthenticationHandler.authenticationRequired();
                if (authInfo != null) {
                    showDialog = false;
                    username = authInfo.getUserName();
                    password = authInfo.getPassword();
                    // Counts as success when at least one of the two credentials is non-null. The
                    // domain is left null.
                    result = username != null || password != null;
                }
            }
        }
        if (showDialog) {
            StringBuilder builder = new StringBuilder("");
            if (FlagUtil.checkFlag(nsiauthinformation.getFlags(), nsIAuthInformation.AUTH_PROXY)) {
                builder.append(nsichannel.getURI().getScheme()).append(" proxy server");
            } else {
                // Non-proxy prompts name the host in upper case. For example, host "a.b" gives
                // "A.B is requesting user name and password".
                builder.append(nsichannel.getURI().getHost().toUpperCase());
            }
            builder.append(" is requesting");
            if (FlagUtil.checkFlag(nsiauthinformation.getFlags(), nsIAuthInformation.ONLY_PASSWORD)) {
                builder.append(" password");
                String[] res = new String[1];
                res[0] = nsiauthinformation.getPassword();
                // Password-only requests go through promptPassword, so the handler sees the
                // prefilled password. Domain and user name stay null and are written back as null.
                result = promptPassword(parent, AUTHENTICATION_TITLE, builder.toString(), res, checkMsg, aboolean);
                password = res[0];
            } else {
                if (FlagUtil.checkFlag(nsiauthinformation.getFlags(), nsIAuthInformation.NEED_DOMAIN)) {
                    builder.append(" domain \\");
                }
                builder.append(" user name and password");
                AtomicReference<String> r1 = new AtomicReference<String>(nsiauthinformation.getDomain());
                AtomicReference<String> r2 = new AtomicReference<String>(nsiauthinformation.getUsername());
                AtomicReference<String> r3 = new AtomicReference<String>(nsiauthinformation.getPassword());
                // The check-box state is copied in and out through an AtomicBoolean, so aboolean
                // must have at least one element.
                AtomicBoolean b = new AtomicBoolean(aboolean[0]);
                result = handler.loginRequested(getBrowser(parent), builder.toString(), AUTHENTICATION_TITLE, r1, r2, r3, checkMsg, b);
                domain = r1.get();
                username = r2.get();
                password = r3.get();
                aboolean[0] = b.get();
            }
        }
        nsiauthinformation.setDomain(domain);
        nsiauthinformation.setUsername(username);
        nsiauthinformation.setPassword(password);
        return result;
    }

    public void alert(nsIDOMWindow nsidomwindow, String s, String s2) {
        handler.alertRequested(getBrowser(nsidomwindow), s2, orDefault(s, ALERT_TITLE));
    }

    public void alertCheck(nsIDOMWindow nsidomwindow, String s, String s2, String s3, boolean[] aboolean) {
        handler.alertRequested(getBrowser(nsidomwindow), s2, orDefault(s, ALERT_TITLE));
        // The check message s3 is not shown, and the box is always reported as unchecked.
        aboolean[0] = false;
    }

    public boolean confirm(nsIDOMWindow nsidomwindow, String s, String s2) {
        return handler.confirmationRequested(getBrowser(nsidomwindow), s2, orDefault(s, CONFIRMATION_TITLE));
    }

    public boolean confirmCheck(nsIDOMWindow nsidomwindow, String s, String s2, String s3, boolean[] aboolean) {
        // The check message s3 is not shown, and aboolean is left as the caller set it.
        return handler.confirmationRequested(getBrowser(nsidomwindow), s2, orDefault(s, CONFIRMATION_TITLE));
    }

    public int confirmEx(nsIDOMWindow nsidomwindow, String s, String s2, long l, String s3, String s4, String s5, String s6, boolean[] aboolean) {
        String[] buttons1 = new String[]{s3, s4, s5};
        List<String> buttons = new ArrayList<String>();
        // Bits 24 and 25 of the flags select the default button. For example, 0x01000000 gives 1.
        int defaultBtn = (int) ((l & 0x3000000) >> 24);
        Map<Long, String> btnDescriptions = new TreeMap<Long, String>();
        btnDescriptions.put(1L, "OK");
        btnDescriptions.put(2L, "Cancel");
        btnDescriptions.put(3L, "Yes");
        btnDescriptions.put(4L, "No");
        btnDescriptions.put(5L, "Save");
        btnDescriptions.put(6L, "Don't Save");
        btnDescriptions.put(7L, "Revert");

        // Each button takes 8 bits of the flags, lowest byte first. 0x7f takes the custom title at
        // the same position from s3, s4 or s5. Codes 1 to 7 map to the fixed titles. Any other
        // non-zero code adds null.
        for (int i = 0; i < 3; i++) {
            if (0 != (l & 0xff)) {
                if (0x7f == (l & 0xff)) { // button title is a custom string
                    buttons.add(buttons1[i]);
                } else {
                    buttons.add(btnDescriptions.get(l & 0xff));
                }
                // Flags are shifted only after a non-zero byte. Once a zero byte is reached it
                // stays in the low byte, so no later buttons are added. For example, 0x0201 gives
                // "OK", "Cancel".
                l >>= 8;
            }
        }
        return handler.confirmationBoxRequested(getBrowser(nsidomwindow), s2, orDefault(s, CONFIRMATION_TITLE), buttons, defaultBtn);
    }

    public boolean prompt(nsIDOMWindow nsidomwindow, String s, String s2, String[] as, String s3, boolean[] aboolean) {
        // as[0] is both the prefilled value and the result. The check message s3 and aboolean are
        // not used.
        AtomicReference<String> ref = new AtomicReference<String>(as[0]);
        boolean result = handler.promptRequested(getBrowser(nsidomwindow), s2, orDefault(s, PROMPT_TITLE), ref);
        as[0] = ref.get();
        return result;
    }

    public boolean promptPassword(nsIDOMWindow parent, String title,
                                  String text, String[] password,
                                  String checkMsg, boolean[] checkState) {
        AtomicReference<String> ref = new AtomicReference<String>(password[0]);
        AtomicBoolean check = new AtomicBoolean(checkState[0]);
        boolean result = handler.passwordRequested(getBrowser(parent), text, orDefault(title, AUTHENTICATION_TITLE), ref, checkMsg, check);
        password[0] = ref.get();
        checkState[0] = check.get();
        return result;
    }

    /**
     * The domain the handler may set in ref1 is discarded, because this interface has no domain
     * output.
     */
    public boolean promptUsernameAndPassword(nsIDOMWindow parent, String title,
                                             String text, String[] username,
                                             String[] password, String checkMsg, boolean[] checkState) {
        AtomicReference<String> ref1 = new AtomicReference<String>(); // domain is not passed to the handler
        AtomicReference<String> ref2 = new AtomicReference<String>(username[0]);
        AtomicReference<String> ref3 = new AtomicReference<String>(password[0]);
        AtomicBoolean check = new AtomicBoolean(checkState[0]);
        boolean result = handler.loginRequested(getBrowser(parent), text, orDefault(title, AUTHENTICATION_TITLE), ref1, ref2, ref3, checkMsg, check);
        username[0] = ref2.get();
        password[0] = ref3.get();
        checkState[0] = check.get();
        return result;
    }

    public boolean select(nsIDOMWindow nsidomwindow, String title, String text, long l, String[] selectList, int[] selected) {
        // Choices are passed as a HashSet, so duplicates collapse and the order is lost. The index
        // is the first match in selectList, or -1 if the handler returns a string not in the list.
        // Returns false only when the handler returns null.
        String result = handler.selectRequested(getBrowser(nsidomwindow), text, orDefault(title, SELECT_TITLE), new HashSet<String>(Arrays.asList(selectList)));
        selected[0] = Arrays.asList(selectList).indexOf(result);
        return result != null;
    }


    public nsISupports queryInterface(String eiid) {
        return Mozilla.queryInterface(this, eiid);
    }

    public void showNonBlockingAlert(nsIDOMWindow parent, String title, String text) {
        throw new UnsupportedOperationException();
    }

    /**
     * Intentionally does nothing.
     */
    public void doDialog(nsIDOMWindow parent, nsIDialogParamBlock p, String path) {
    }

    /**
     * Resolves the top-level browser from the chrome of the window's top window. Returns null when
     * XPCOM rejects the window, so handlers must accept a null browser.
     */
    private WebBrowser getBrowser(nsIDOMWindow window) {
        try {
            return ((ChromeContainerWindow) XPCOMManager.getInstance().getService(
                    WINDOW_WATCHER_CONTRACT_ID, nsIWindowWatcher.class).
                    getChromeForWindow(window.getTop())).getTopLevelWebBrowser();
        } catch (XPCOMException ex) {
            LOGGER.debug("Parent component was not find because parent dom window was not valid.");
            return null;
        }
    }

    /**
     * Only null is replaced. An empty title is passed through as is.
     */
    private String orDefault(String parameter, String defaultValue) {
        return null == parameter ? defaultValue : parameter;
    }

    /**
     * HTTPS maps to SSL. Any other scheme must equal a ProxyServerType name ignoring case,
     * otherwise valueOf throws IllegalArgumentException.
     */
    private ProxyServerType toProxyServerType(String scheme) {
        if (scheme.toUpperCase().equals("HTTPS")) {
            return ProxyServerType.SSL;
        }
        return ProxyServerType.valueOf(scheme.toUpperCase());
    }


}
