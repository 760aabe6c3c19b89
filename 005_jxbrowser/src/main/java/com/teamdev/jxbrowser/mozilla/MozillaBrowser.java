/*
 * Adapts a Gecko WebBrowser peer to the AbstractBrowser API by handing most calls to the peer or
 * to helper objects built once in the constructor. The helpers cover the context menu, settings,
 * HTTP security, printing, history, navigation state, the DOM factory, the JavaScript bridge and
 * downloads. Construction registers the browser with the shared new-window manager and
 * LiveBrowsers. Dispose removes it from those and from the shared HTTP observer, then disposes the
 * peer and fires a DisposeEvent. The navigate overloads and one-argument setContent clear the
 * navigation-finished flag first, so isNavigationFinished and isReady report false until
 * navigation state changes it. Calls that query XPCOM objects directly run in XPCOM.invokeAndWait
 * and pass results out through AtomicBoolean holders.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.AbstractBrowser;
import com.teamdev.jxbrowser.BrowserFunction;
import com.teamdev.jxbrowser.BrowserType;
import com.teamdev.jxbrowser.Configurable;
import com.teamdev.jxbrowser.ContextMenuHandler;
import com.teamdev.jxbrowser.dom.DOMFactory;
import com.teamdev.jxbrowser.events.DisposeEvent;
import com.teamdev.jxbrowser.gecko.MozillaHttpObserver;
import com.teamdev.jxbrowser.gecko.SearchParams;
import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.download.DownloadHandler;
import com.teamdev.jxbrowser.gecko.events.HttpObserver;
import com.teamdev.jxbrowser.gecko.xpcom.ProxyObjectManager;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;
import com.teamdev.jxbrowser.print.PrintListener;
import com.teamdev.jxbrowser.script.JavaScriptException;
import com.teamdev.jxbrowser.security.HttpSecurityHandler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.mozilla.interfaces.nsIDOMMimeType;
import org.mozilla.interfaces.nsIDOMMimeTypeArray;
import org.mozilla.interfaces.nsIDOMWindowInternal;
import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.interfaces.nsIWebBrowser;
import org.w3c.dom.Document;

public class MozillaBrowser extends AbstractBrowser<WebBrowser> {
    /**
     * Native Gecko wrapper that nearly every method here delegates to; isDisposed reads its state,
     * so this object counts as disposed exactly when the peer does.
     */
    private final WebBrowser peer;
    private final ContextMenuSupport contextMenu;
    private final Configurable configurable;
    private final MozillaHttpSecurity httpSecurity;
    private final MozillaPrinting printing;
    private final NavigationHistory history;
    private final NavigationState navigationState;
    private final DOMFactory domFactory;
    private final MozillaJavaScriptJavaBridge javaScriptBridge;
    private final MozillaDownloadHandlerBridge downloadHandlerBridge;

    /**
     * Static and shared across instances: only the first browser constructed creates it, and later
     * instances find it already set.
     */
    private static MozillaOfflineHandler offlineHandler;

    /**
     * Types in this fixed list make isMimeTypeSupported return true without consulting the engine.
     */
    private final List<String> supportedMimeTypes;

    /**
     * Builds the helpers, each bound to this browser, then registers with the shared window
     * manager and LiveBrowsers, which dispose later undoes. The download bridge gets the events
     * thread from AbstractBrowser so finished-download callbacks are posted there.
     */
    MozillaBrowser(WebBrowser webBrowser) {
        this.peer = webBrowser;

        this.contextMenu = new ContextMenuSupport(this);
        this.configurable = new MozillaConfigurable(this);
        this.httpSecurity = new MozillaHttpSecurity(this);
        this.printing = new MozillaPrintingFactory().create(this);
        this.history = new NavigationHistory(this);

        this.navigationState = new NavigationState(this);
        // Window-open requests from this peer go through the MozillaNewWindowManager singleton,
        // the same object this browser registers with further down.
        peer.setWindowCreator(MozillaNewWindowManager.getInstance());

        this.domFactory = new MozillaDOMFactory(this);
        this.javaScriptBridge = new MozillaJavaScriptJavaBridge();

        this.downloadHandlerBridge = new MozillaDownloadHandlerBridge(this, getEventsThread());

        if (offlineHandler == null) {
            offlineHandler = new MozillaOfflineHandler();
        }

        MozillaNewWindowManager.getInstance().register(this);
        LiveBrowsers.getInstance().add(this);

        this.supportedMimeTypes = new ArrayList<String>();
        supportedMimeTypes.add("text/html");
        supportedMimeTypes.add("text/plain");
        supportedMimeTypes.add("text/xml");
        supportedMimeTypes.add("application/xml");
        supportedMimeTypes.add("application/xhtml+xml");
        supportedMimeTypes.add("image/svg+xml");
        supportedMimeTypes.add("image/png");
        supportedMimeTypes.add("image/jpeg");
        supportedMimeTypes.add("image/gif");
    }

    /**
     * Disposes this Browser instance to free allocated resources in native part.
     *
     * After this method called it's impossible to continue work with instance of this class.
     */
    public void dispose() {
        // The parent dispose always runs first. The unhooking below runs only while the peer still
        // reports itself alive, so a repeated call neither unregisters twice nor fires a second
        // DisposeEvent.
        super.dispose();
        if (!isDisposed()) {
            // Unhook from the shared observer, window manager and LiveBrowsers registries while the
            // peer is still alive. This must happen before peer.dispose() below.
            nsIWebBrowser nsIWebBrowser = peer.getNsIWebBrowser();
            MozillaHttpObserver.getInstance().removeHttpObserver(nsIWebBrowser);
            MozillaNewWindowManager.getInstance().unregister(this);
            LiveBrowsers.getInstance().remove(this);
            peer.dispose();
            // Listeners run only after the peer has been disposed.
            notifyListeners(new DisposeEvent(this));
        }
    }

    public Configurable getConfigurable() {
        return configurable;
    }

    /**
     * Works on the global general.useragent. preference branch, reached through XPCOM proxies, so
     * the override affects the engine's preferences rather than just this instance.
     */
    public void setUserAgent(String userAgent) {
        ProxyObjectManager proxyObjectManager = ProxyObjectManager.getInstance();
        XPCOMManager xpcomManager = XPCOMManager.getInstance();
        nsIPrefService prefService = proxyObjectManager
                .proxyForObject(xpcomManager.getService("@mozilla.org/preferences-service;1", nsIPrefService.class), nsIPrefService.class, true);
        nsIPrefBranch prefs = proxyObjectManager.proxyForObject(prefService.getBranch("general.useragent."), nsIPrefBranch.class, true);

        // A null or empty agent removes the user override so the branch falls back to its default
        // value; any other string becomes the override.
        if (userAgent == null || userAgent.length() == 0) {
            // Clearing is attempted only when the pref exists; PREF_INVALID means the branch holds
            // no override value.
            if (prefs.getPrefType("override") != nsIPrefBranch.PREF_INVALID) {
                prefs.clearUserPref("override");
            }
        } else {
            prefs.setCharPref("override", userAgent);
        }
    }

    /**
     * Any exception from the peer's evaluation is rethrown as a JavaScriptException that carries
     * only the original message.
     */
    public String executeScript(String script) {
        String result = null;
        try {
            result = peer.evaluateScript(script);
        } catch (Exception e) {
            throw new JavaScriptException(e.getMessage());
        }
        return result;
    }

    public Component getComponent() {
        return peer.getComponent();
    }

    /**
     * Defaults the content type to text/html.
     */
    public String getContent() {
        return getContent("text/html");
    }

    public String getContent(String mimeType) {
        return peer.getDocumentContent(mimeType);
    }

    /**
     * Each call wraps the peer's current native document through the DOM factory.
     */
    public Document getDocument() {
        return domFactory.createDocument(peer.getDocument());
    }

    public String getStatusMessage() {
        return navigationState.getStatusMessage();
    }

    public void setContextMenuHandler(ContextMenuHandler contextMenuHandler) {
        contextMenu.setHandler(contextMenuHandler);
    }

    public ContextMenuHandler getContextMenuHandler() {
        return contextMenu.getHandler();
    }

    public String getTitle() {
        return peer.getTitle();
    }

    public BrowserType getType() {
        return BrowserType.Mozilla;
    }

    public void goBack() {
        history.goBack();
    }

    public void goForward() {
        history.goForward();
    }

    public boolean isDisposed() {
        return peer.isDisposed();
    }

    public boolean isNavigationFinished() {
        return navigationState.isFinished();
    }

    public void navigate(String url) {
        // The flag is cleared before the peer starts loading, so a poll made right after this call
        // does not see the previous page's finished state.
        navigationState.setFinished(false);
        peer.navigate(url);
    }

    public void navigate(String url, String username) {
        navigationState.setFinished(false);
        peer.navigate(url, username);
    }

    public void navigate(String url, String username, long timeout) {
        navigationState.setFinished(false);
        peer.navigate(url, username, timeout);
    }

    public void refresh() {
        peer.refresh();
    }

    /**
     * Only this overload clears the finished flag. The two-argument form goes straight to the
     * peer, which always receives the content as text/html.
     */
    public void setContent(String content) {
        navigationState.setFinished(false);
        setContent(content, null);
    }

    public void setContent(String content, String username) {
        peer.setContentWithContext(content, "text/html", username);
    }

    public void stop() {
        peer.stop();
    }

    /**
     * Returns an image that contains the current content of the browser.
     *
     * @param flag parameter is not used for Mozilla.
     */
    public Image toImage(boolean flag) {
        return peer.toImage();
    }

    public Image toImage(Dimension size) {
        return peer.toImage(size);
    }

    public HttpSecurityHandler getHttpSecurityHandler() {
        return httpSecurity.getHandler();
    }

    public void setHttpSecurityHandler(HttpSecurityHandler httpSecurityHandler) {
        httpSecurity.setHandler(httpSecurityHandler);
    }

    public String getCurrentLocation() {
        return peer.getLocationURL();
    }

    public boolean canGoBack() {
        return history.canGoBack();
    }

    public boolean canGoForward() {
        return history.canGoForward();
    }

    /**
     * Returns a list of the URLs which have been visited during navigation in the order of visiting.
     */
    public List<String> getAllHistory() {
        return history.getAllHistory();
    }

    /**
     * Returns the index of an array of all visited URLs during navigation
     * for the URL that is currently selected.
     */
    public int getCurrentIndex() {
        return history.getCurrentIndex();
    }

    public WebBrowser getPeer() {
        return peer;
    }

    /**
     * The observer is keyed by this browser's nsIWebBrowser in the shared MozillaHttpObserver;
     * dispose removes the entry under the same key.
     */
    public void setHttpObserver(HttpObserver httpObserver) {
        nsIWebBrowser nsIWebBrowser = peer.getNsIWebBrowser();
        MozillaHttpObserver.getInstance().addHttpObserver(nsIWebBrowser, httpObserver);
    }

    /**
     * Starts from the fixed list, then asks the content window's navigator for its mime types on
     * the XPCOM thread. Example: image/png is true from the list, while application/pdf is true
     * only if the navigator lists exactly that type.
     */
    public boolean isMimeTypeSupported(final String mimeType) {
        final AtomicBoolean supported = new AtomicBoolean(supportedMimeTypes.contains(mimeType));
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                nsIWebBrowser webBrowser = peer.getNsIWebBrowser();
                XPCOMManager xpcomManager = XPCOMManager.getInstance();
                nsIDOMWindowInternal window = xpcomManager.queryInterface(webBrowser.getContentDOMWindow(), nsIDOMWindowInternal.class);
                nsIDOMMimeTypeArray mimeTypes = window.getNavigator().getMimeTypes();
                long length = mimeTypes.getLength();
                // Comparison is exact and case-sensitive. The first match sets the flag and ends
                // the scan, and nothing resets it to false, so a type from the fixed list stays
                // supported.
                for (long i = 0; i < length; i++) {
                    nsIDOMMimeType type = mimeTypes.item(i);
                    if (type.getType().equals(mimeType)) {
                        supported.set(true);
                        break;
                    }
                }
            }
        });
        return supported.get();
    }

    /**
     * Readiness is the same as the navigation-finished flag.
     */
    public boolean isReady() {
        return isNavigationFinished();
    }

    /**
     * Registers a Java function which can be called from JavaScript code
     *
     * @param name     the function name which should be used in the JavaScript code
     * @param function the Java function to be invoked
     */
    public void registerFunction(String name, BrowserFunction function) {
        // Builds a JavaScript stub window.<name> that enables the UniversalXPConnect privilege and
        // creates the bridge component by its contract ID. It wraps each argument in an
        // nsIWritableVariant inside an nsIMutableArray and returns callJavaFunction(name, args).
        // The name is inserted verbatim into the script, so it must be a valid JavaScript
        // identifier.
        StringBuilder script = new StringBuilder();
        String contractID = javaScriptBridge.getContractID();
        script.append("window.").append(name).append(" = function ").append(name).append("() {\n");
        script.append(
                "    netscape.security.PrivilegeManager.enablePrivilege(\"UniversalXPConnect\");\n");//NON-NLS
        script.append("    var javaScriptJavaBridge = Components.classes['").append(contractID).append("'].createInstance(Components.interfaces.nsIJavaScriptJavaBridge);\n");//NON-NLS
        script.append(
                "    var args = Components.classes[\"@mozilla.org/array;1\"].createInstance(Components.interfaces.nsIMutableArray);\n");//NON-NLS
        script.append("    for (var i = 0; i < arguments.length; i++) {\n");
        script.append(
                "        var variant = Components.classes[\"@mozilla.org/variant;1\"].createInstance(Components.interfaces.nsIWritableVariant);\n");//NON-NLS
        script.append("        variant.setFromVariant(arguments[i]);\n");//NON-NLS
        script.append("        args.appendElement(variant, false);\n");
        script.append("    }\n");
        script.append("    return javaScriptJavaBridge.callJavaFunction(\"").append(name).append(
                "\", args);\n");//NON-NLS
        script.append("}");

        // If the script fails, a JavaScriptException propagates and the Java function is never
        // registered with the bridge.
        executeScript(script.toString());

        javaScriptBridge.registerFunction(name, function);
    }

    public void print() {
        print(null);
    }

    /**
     * When the printing factory returned null, this call does nothing and the listener is never
     * called.
     */
    public void print(PrintListener printListener) {
        if (printing != null) {
            printing.print(printListener);
        }
    }

    /**
     * The path is split into its absolute parent directory and bare file name, which the peer
     * takes separately. For a relative name such as page.html, the directory resolves against the
     * JVM's working directory.
     */
    public void saveWebPage(File file, String fileType) {
        peer.saveWebPage(file.getAbsoluteFile().getParentFile(), file.getName());
    }

    /**
     * @param handler is <code>DownloadHandler</code> instance to handle download
     *                notifications.
     *                <p/>
     *                Note: this method will set DownloadHandler directly to native peer.
     */
    public void setDownloadHandler(DownloadHandler handler) {
        downloadHandlerBridge.setDownloadHandler(handler);
    }

    public DownloadHandler getDownloadHandler() {
        return downloadHandlerBridge.getDownloadHandler();
    }

    public boolean find(String text) {
        return find(text, new SearchParams());
    }

    /**
     * Rejects a null or empty search text and null parameters before touching the engine.
     */
    public boolean find(final String text, final SearchParams searchParams) {
        if (text == null || text.length() == 0) {
            throw new IllegalArgumentException("text can't be null or empty.");
        }
        if (searchParams == null) {
            throw new NullPointerException("params can't be null.");
        }
        final AtomicBoolean found = new AtomicBoolean();
        // The search runs on the XPCOM thread while the caller blocks. The AtomicBoolean carries
        // the peer's result out of the Runnable.
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                found.set(getPeer().findNext(text, searchParams));
            }
        });
        return found.get();
    }
}
