/*
 * Drives page dialogs and HTTP logins through the engine's prompt service, which is looked up once
 * and cast to the toolkit's class so its handler can be swapped. Tests that expect windows start
 * the script on another thread, or navigate without waiting. This thread then polls for the
 * showing JDialog, fills its text fields and clicks OK on the Swing event thread. Logins go to
 * loopback servers that serve a page titled Inside only for matching Basic credentials, and the
 * handler is reset after each test so a silent handler never carries over.
 */
package com.teamdev.jxbrowser.mozilla;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.teamdev.jxbrowser.BrowserServices;
import com.teamdev.jxbrowser.gecko.prompt.DefaultPromptHandler;
import com.teamdev.jxbrowser.gecko.prompt.SilentPromptHandler;
import com.teamdev.jxbrowser.gecko.prompt.nsPromptService;
import com.teamdev.jxbrowser.gecko.prompt.nsPromptServiceFactory;
import com.teamdev.jxbrowser.gecko.proxy.ProxyConfigurationImpl;
import com.teamdev.jxbrowser.gecko.proxy.ProxyServerAuthInfo;
import com.teamdev.jxbrowser.gecko.proxy.ProxyServerType;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;
import com.teamdev.jxbrowser.proxy.ProxyServer;
import com.teamdev.jxbrowser.proxy.ServerType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.mozilla.interfaces.nsIPromptService;

/**
 * Page dialogs and logins through the prompt service the toolkit registers: the default
 * handler's Swing dialogs (run under Xvfb), the silent handler, and a proxy's own handler.
 */
@Timeout(30)
class PromptsTest {
    /**
     * Its handler is state shared by every browser in the JVM, which is why each test that swaps
     * it relies on restoreDefaults.
     */
    private static nsPromptService promptService;

    @BeforeAll
    static void startEngine() {
        TestBrowsers.factory();
        // getService hands back an nsIPromptService; the cast works because the registered service
        // object is the toolkit's own nsPromptService.
        promptService = (nsPromptService) XPCOMManager.getInstance()
                .getService(nsPromptServiceFactory.CONTRACT_ID, nsIPromptService.class);
    }

    @AfterEach
    void restoreDefaults() {
        // A fresh DefaultPromptHandler is installed whatever the previous test set.
        promptService.setPromptHandler(new DefaultPromptHandler());
    }

    /**
     * Serves a page titled "Inside" to requests that carry the Basic credentials in the header,
     * else the status with a Basic challenge and a page titled "Refused".
     */
    private static HttpServer server(String header, String credentials, int status, String challenge) throws IOException {
        // The expected value is "Basic " followed by the Base64 of the UTF-8 credential bytes, and
        // it is compared exactly with the chosen request header.
        String expected = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        return TestBrowsers.serve(exchange -> {
            // A missing header gives null, which never equals the expected string, so a first
            // request without credentials is refused.
            boolean allowed = expected.equals(exchange.getRequestHeaders().getFirst(header));
            if (!allowed) {
                // Only refused answers carry the challenge header; that header is what makes the
                // browser ask for credentials and send the request again.
                exchange.getResponseHeaders().add(challenge, "Basic realm=\"test\"");
            }
            String title = allowed ? "Inside" : "Refused";
            TestBrowsers.send(exchange, allowed ? 200 : status, TestBrowsers.html(title, title));
        });
    }

    private static MozillaBrowser blankPage() {
        return TestBrowsers.show("<html><body>page</body></html>");
    }

    /**
     * Polls every 20 ms with no limit of its own, so the class timeout ends the test if no dialog
     * appears; it returns the first showing JDialog it finds.
     */
    private static JDialog awaitDialog() throws InterruptedException {
        while (true) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(20);
        }
    }

    /**
     * Collects every component of the type depth-first in container order, the order answer relies
     * on when it fills text fields by position.
     */
    private static <T extends Component> List<T> all(Container container, Class<T> type, List<T> found) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                all((Container) component, type, found);
            }
        }
        return found;
    }

    /**
     * Types the texts into the dialog's text fields in order, presses its OK button and returns
     * the dialog's labels.
     */
    private static String answer(String... texts) throws Exception {
        JDialog dialog = awaitDialog();
        StringBuilder labels = new StringBuilder(dialog.getTitle());
        // All reads and the click happen on the event thread, and invokeAndWait makes sure the
        // labels are collected before they are returned; more texts than fields, or no OK button,
        // makes the lambda throw.
        SwingUtilities.invokeAndWait(() -> {
            List<JTextComponent> fields = all(dialog, JTextComponent.class, new ArrayList<JTextComponent>());
            for (int i = 0; i < texts.length; i++) {
                fields.get(i).setText(texts[i]);
            }
            // Each label is appended after a '|' following the title, which is why the tests
            // search for "|Hello" or check what the text starts with.
            all(dialog, JLabel.class, new ArrayList<JLabel>()).forEach(label -> labels.append('|').append(label.getText()));
            all(dialog, AbstractButton.class, new ArrayList<AbstractButton>()).stream()
                    .filter(button -> "OK".equals(button.getText())).findFirst().get().doClick();
        });
        return labels.toString();
    }

    @Test
    void pageDialogsAreShownAndAnsweredThroughTheDefaultHandler() throws Exception {
        MozillaBrowser browser = blankPage();
        // The script runs off this thread so that this thread stays free to answer the alert, the
        // confirm and the prompt in turn.
        CompletableFuture<String> result = CompletableFuture.supplyAsync(() -> browser.executeScript(
                "alert('Hello'); var sure = confirm('Sure?'); sure + ' ' + prompt('Name?', 'nobody')"));
        assertTrue(answer().contains("|Hello"));
        assertTrue(answer().contains("|Sure?"));
        // Every answer clicks OK: the confirm yields true, and the prompt's field, filled with
        // Ann, replaces its default, so the script returns "true Ann".
        answer("Ann");
        assertEquals("true Ann", result.get(10, TimeUnit.SECONDS));
        browser.dispose();
    }

    @Test
    void theSilentHandlerDeclinesDialogsAndLoginsWithoutAWindow() throws Exception {
        promptService.setPromptHandler(new SilentPromptHandler());
        HttpServer server = server("Authorization", "ann:secret", 401, "WWW-Authenticate");
        try {
            MozillaBrowser browser = blankPage();
            // With the silent handler no window appears: the alert returns at once, confirm gives
            // false and prompt null, so the script on this thread returns "false null".
            assertEquals("false null", browser.executeScript("alert('Hello'); confirm('Sure?') + ' ' + prompt('Name?', 'nobody')"));
            browser.navigate("http://127.0.0.1:" + server.getAddress().getPort() + "/private");
            browser.waitReady();
            // The 401 challenge is declined as well, so the page shown is the server's Refused
            // page.
            assertEquals("Refused", browser.getTitle());
            browser.dispose();
        } finally {
            server.stop(0);
        }
    }

    @Test
    void aServerLoginIsAskedForInTheDefaultHandlersDialogAndSent() throws Exception {
        HttpServer server = server("Authorization", "ann:secret", 401, "WWW-Authenticate");
        try {
            MozillaBrowser browser = blankPage();
            browser.navigate("http://127.0.0.1:" + server.getAddress().getPort() + "/private");
            // navigate does not wait, so answer can find the login dialog; user name and password
            // go into its fields in order, and its title and labels name the requesting host.
            String asked = answer("ann", "secret");
            assertTrue(asked.startsWith("Authentication required") && asked.contains("|127.0.0.1 is requesting user name and password"), asked);
            browser.waitReady();
            // After OK the browser retries with the Basic header and receives the Inside page.
            assertEquals("Inside", browser.getTitle());
            browser.dispose();
        } finally {
            server.stop(0);
        }
    }

    @Test
    void aProxyLoginComesFromTheProxysHandlerBeforeAnyPromptHandler() throws Exception {
        // The silent handler declines any login prompt, so reaching Inside proves the credentials
        // came from the proxy's own authentication handler.
        promptService.setPromptHandler(new SilentPromptHandler());
        HttpServer proxy = server("Proxy-Authorization", "proxy:pass", 407, "Proxy-Authenticate");
        ProxyConfigurationImpl.getInstance().setPoxyAuthenticationHandler(ProxyServerType.HTTP,
                () -> new ProxyServerAuthInfo("proxy", "pass"));
        // Every HTTP request goes to the loopback server acting as proxy, which checks
        // Proxy-Authorization and answers 407 with a challenge; the host pages.test only appears
        // inside the request the proxy receives.
        BrowserServices.getInstance().getProxyConfig().setProxy(
                Map.of(ServerType.HTTP, new ProxyServer("127.0.0.1", proxy.getAddress().getPort())));
        try {
            MozillaBrowser browser = blankPage();
            browser.navigate("http://pages.test/through-proxy");
            browser.waitReady();
            assertEquals("Inside", browser.getTitle());
            browser.dispose();
        } finally {
            // Direct connection and an empty proxy handler are restored even when the test fails,
            // since both settings are global and later tests share them.
            BrowserServices.getInstance().getProxyConfig().setDirectConnection();
            ProxyConfigurationImpl.getInstance().setPoxyAuthenticationHandler(ProxyServerType.HTTP, null);
            proxy.stop(0);
        }
    }
}
