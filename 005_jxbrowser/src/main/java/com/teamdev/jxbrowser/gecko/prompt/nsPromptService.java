/*
 * Answers Gecko's prompt-service calls (alerts, confirmations, text, password and login prompts,
 * list selection) by passing each one to a replaceable PromptHandler, which is
 * DefaultPromptHandler until setPromptHandler is called. Each call first maps its DOM window to
 * the top-level WebBrowser through the window watcher. It uses a fixed title when the caller
 * passes null. In/out array arguments are copied into AtomicReference or AtomicBoolean holders
 * that the handler may change, and the values are written back afterwards. A proxy authentication
 * request first goes to the PoxyAuthenticationHandler registered in ProxyConfigurationImpl for the
 * request's scheme, and a handler dialog is shown only when that gives no answer.
 * nsPromptServiceFactory keeps one instance and returns it from every createInstance call.
 */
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

    /**
     * Starts as DefaultPromptHandler. setPromptHandler replaces it for all later calls on this
     * instance, and the factory shares that one instance for every prompt it serves.
     */
    private PromptHandler handler;

    nsPromptService() {
        handler = new DefaultPromptHandler();
    }

    public void setPromptHandler(PromptHandler handler) {
        this.handler = handler;
    }

    public nsICancelable asyncPromptAuth(nsIDOMWindow parent, nsIChannel channel, nsIAuthPromptCallback callback, nsISupports context, long level, nsIAuthInformation authInformation, String checkMsg, boolean checkState[]) {
        throw new UnsupportedOperationException();
    }

    /**
     * Fills authInformation with credentials and returns whether they were obtained. A proxy
     * handler can supply them without any dialog. Domain, user name and password are written back
     * on every path, so a value not produced here is overwritten with null.
     */
    public boolean promptAuth(nsIDOMWindow parent, nsIChannel channel,
                              long level, nsIAuthInformation authInformation,
                              String checkMsg, boolean[] checkState) {
        boolean result = false;
        String domain = null, username = null, password = null;
        boolean showDialog = true;
        // Proxy challenges go first to the handler registered for the scheme's ProxyServerType. A
        // scheme with no matching constant makes toProxyServerType throw IllegalArgumentException
        // before any dialog is shown.
        if (FlagUtil.checkFlag(authInformation.getFlags(), nsIAuthInformation.AUTH_PROXY)) {
            ProxyServerType protocol = toProxyServerType(channel.getURI().getScheme());
            PoxyAuthenticationHandler proxyAuthenticationHandler = ProxyConfigurationImpl.getInstance()
                    .getProxyAuthenticationHandler(protocol);
            if (proxyAuthenticationHandler != null) {
                ProxyServerAuthInfo authInfo = proxyAuthenticationHandler.authenticationRequired();
                // A null answer leaves showDialog true, so the user is asked as if no handler were
                // registered.
                if (authInfo != null) {
                    showDialog = false;
                    username = authInfo.getUserName();
                    password = authInfo.getPassword();
                    // Credentials count as obtained when either part is set. For example, user
                    // name "u" with a null password gives true. The domain stays null on this
                    // path.
                    result = username != null || password != null;
                }
            }
        }
        if (showDialog) {
            // The message is built from the challenge. A proxy with scheme http gives "http proxy
            // server is requesting user name and password". A server host named intranet with
            // ONLY_PASSWORD set gives "INTRANET is requesting password".
            StringBuilder builder = new StringBuilder("");
            if (FlagUtil.checkFlag(authInformation.getFlags(), nsIAuthInformation.AUTH_PROXY)) {
                builder.append(channel.getURI().getScheme()).append(" proxy server");
            } else {
                builder.append(channel.getURI().getHost().toUpperCase());
            }
            builder.append(" is requesting");
            if (FlagUtil.checkFlag(authInformation.getFlags(), nsIAuthInformation.ONLY_PASSWORD)) {
                builder.append(" password");
                String[] res = new String[1];
                res[0] = authInformation.getPassword();
                // Goes through promptPassword, so the handler's passwordRequested is used here
                // instead of loginRequested, and checkState must also have at least one element.
                result = promptPassword(parent, AUTHENTICATION_TITLE, builder.toString(), res, checkMsg, checkState);
                password = res[0];
            } else {
                if (FlagUtil.checkFlag(authInformation.getFlags(), nsIAuthInformation.NEED_DOMAIN)) {
                    // With NEED_DOMAIN the text reads "... is requesting domain \ user name and
                    // password", and the domain the handler enters comes back through r1.
                    builder.append(" domain \\");
                }
                builder.append(" user name and password");
                AtomicReference<String> r1 = new AtomicReference<String>(authInformation.getDomain());
                AtomicReference<String> r2 = new AtomicReference<String>(authInformation.getUsername());
                AtomicReference<String> r3 = new AtomicReference<String>(authInformation.getPassword());
                // The check-box state is copied in and out through an AtomicBoolean, so checkState
                // must have at least one element.
                AtomicBoolean b = new AtomicBoolean(checkState[0]);
                // The holders start from the values already in authInformation, so the handler
                // sees any prefilled domain, user name and password and may replace them.
                result = handler.loginRequested(getBrowser(parent), builder.toString(), AUTHENTICATION_TITLE, r1, r2, r3, checkMsg, b);
                domain = r1.get();
                username = r2.get();
                password = r3.get();
                checkState[0] = b.get();
            }
        }
        authInformation.setDomain(domain);
        authInformation.setUsername(username);
        authInformation.setPassword(password);
        return result;
    }

    public void alert(nsIDOMWindow parent, String title, String text) {
        // A null title becomes ALERT_TITLE. getBrowser can give the handler a null browser when
        // the window lookup fails.
        handler.alertRequested(getBrowser(parent), text, orDefault(title, ALERT_TITLE));
    }

    public void alertCheck(nsIDOMWindow parent, String title, String text, String checkMsg, boolean[] checkState) {
        handler.alertRequested(getBrowser(parent), text, orDefault(title, ALERT_TITLE));
        // The check message is not shown, and the box is always reported as unchecked.
        checkState[0] = false;
    }

    public boolean confirm(nsIDOMWindow parent, String title, String text) {
        return handler.confirmationRequested(getBrowser(parent), text, orDefault(title, CONFIRMATION_TITLE));
    }

    public boolean confirmCheck(nsIDOMWindow parent, String title, String text, String checkMsg, boolean[] checkState) {
        // The check message is not shown, and checkState is left as the caller set it.
        return handler.confirmationRequested(getBrowser(parent), text, orDefault(title, CONFIRMATION_TITLE));
    }

    public int confirmEx(nsIDOMWindow parent, String title, String text, long flags, String button0Title, String button1Title, String button2Title, String checkMsg, boolean[] checkState) {
        String[] buttons1 = new String[]{button0Title, button1Title, button2Title};
        List<String> buttons = new ArrayList<String>();
        // Bits 24 and 25 of flags give the default button, from 0 to 3. For flags 0x01000201,
        // defaultBtn is 1 and the loop below adds "OK" then "Cancel", then adds nothing for the
        // zero third byte.
        int defaultBtn = (int) ((flags & 0x3000000) >> 24);
        // Keys are Long because flags & 0xff is a long. Integer keys would never match in get.
        Map<Long, String> btnDescriptions = new TreeMap<Long, String>();
        btnDescriptions.put(1L, "OK");
        btnDescriptions.put(2L, "Cancel");
        btnDescriptions.put(3L, "Yes");
        btnDescriptions.put(4L, "No");
        btnDescriptions.put(5L, "Save");
        btnDescriptions.put(6L, "Don't Save");
        btnDescriptions.put(7L, "Revert");

        // Each button takes 8 bits of the flags, lowest byte first. 0x7f takes the custom title at
        // the same position from button0Title, button1Title or button2Title. Codes 1 to 7 map to
        // the fixed titles. Any other non-zero code adds null.
        for (int i = 0; i < 3; i++) {
            if (0 != (flags & 0xff)) {
                if (0x7f == (flags & 0xff)) { // button title is a custom string
                    buttons.add(buttons1[i]);
                } else {
                    buttons.add(btnDescriptions.get(flags & 0xff));
                }
                flags >>= 8;
            }
        }
        return handler.confirmationBoxRequested(getBrowser(parent), text, orDefault(title, CONFIRMATION_TITLE), buttons, defaultBtn);
    }

    public boolean prompt(nsIDOMWindow parent, String title, String text, String[] value, String checkMsg, boolean[] checkState) {
        // value[0] is both the prefilled value and the result. The check message and checkState are
        // not used.
        AtomicReference<String> ref = new AtomicReference<String>(value[0]);
        boolean result = handler.promptRequested(getBrowser(parent), text, orDefault(title, PROMPT_TITLE), ref);
        value[0] = ref.get();
        return result;
    }

    /**
     * Copies password[0] and checkState[0] into holders, lets the handler change them, then writes
     * both back, so each array needs at least one element. A null title becomes
     * AUTHENTICATION_TITLE.
     */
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
     * Uses the same login dialog as promptAuth but with an empty domain holder, so any domain the
     * handler fills in is dropped. The user name, password and check state are copied back.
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

    /**
     * The handler gets the entries as a HashSet, so duplicates collapse to one and list order is
     * lost. The chosen string is mapped back with indexOf, which gives its first position. A null
     * choice returns false and, unless the list itself holds null, writes -1.
     */
    public boolean select(nsIDOMWindow parent, String title, String text, long count, String[] selectList, int[] selected) {
        String result = handler.selectRequested(getBrowser(parent), text, orDefault(title, SELECT_TITLE), new HashSet<String>(Arrays.asList(selectList)));
        selected[0] = Arrays.asList(selectList).indexOf(result);
        return result != null;
    }


    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }

    public void showNonBlockingAlert(nsIDOMWindow parent, String title, String text) {
        throw new UnsupportedOperationException();
    }

    public void doDialog(nsIDOMWindow parent, nsIDialogParamBlock p, String path) {
    }

    /**
     * Gets the chrome for the window's topmost window from the window watcher and casts it to
     * ChromeContainerWindow to reach its WebBrowser. An XPCOMException is logged at debug level
     * and yields null, which the handlers then receive. A null window throws NullPointerException,
     * which is not caught here.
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
     * Only null is replaced. An empty title is passed on unchanged.
     */
    private String orDefault(String parameter, String defaultValue) {
        return null == parameter ? defaultValue : parameter;
    }

    /**
     * "https" in any letter case maps to SSL. Any other scheme is upper-cased and must match a
     * constant name: "ftp" gives FTP, while "ws" makes valueOf throw IllegalArgumentException.
     */
    private ProxyServerType toProxyServerType(String scheme) {
        if (scheme.toUpperCase().equals("HTTPS")) {
            return ProxyServerType.SSL;
        }
        return ProxyServerType.valueOf(scheme.toUpperCase());
    }


}
