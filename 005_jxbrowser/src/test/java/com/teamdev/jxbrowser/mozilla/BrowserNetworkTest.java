/*
 * Runs browsers against a local HTTP server, plus a temporary HTTPS server with a freshly made
 * self-signed certificate, and checks network-facing settings end to end. Proxy setters on the
 * shared CommonProxyConfig are read back from the engine's preferences and prefs file, and an HTTP
 * observer must see and alter only its own browser's requests. The security handler decides an
 * untrusted load, configuration changes must show on the next load, and the offline switch must
 * follow MozillaConfigurable's auto-enable flag. Most results are read from titles the server
 * echoes.
 */
package com.teamdev.jxbrowser.mozilla;

import static com.teamdev.jxbrowser.mozilla.TestBrowsers.load;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.teamdev.jxbrowser.BrowserServices;
import com.teamdev.jxbrowser.Configurable;
import com.teamdev.jxbrowser.Feature;
import com.teamdev.jxbrowser.gecko.events.HttpObserver;
import com.teamdev.jxbrowser.gecko.events.HttpRequest;
import com.teamdev.jxbrowser.gecko.events.HttpResponse;
import com.teamdev.jxbrowser.gecko.proxy.ProxyConfiguration;
import com.teamdev.jxbrowser.gecko.proxy.ProxyConfigurationImpl;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;
import com.teamdev.jxbrowser.proxy.ProxyServer;
import com.teamdev.jxbrowser.proxy.ServerType;
import com.teamdev.jxbrowser.proxy.impl.CommonProxyConfig;
import com.teamdev.jxbrowser.security.HttpSecurityAction;

import java.awt.Font;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.mozilla.interfaces.nsIHttpChannel;
import org.mozilla.interfaces.nsIIOService;
import org.mozilla.interfaces.nsIObserverService;

/**
 * Network settings and HTTP hooks of the browser: proxy preferences, the HTTP observer and
 * the security handler, features, font, zoom and user agent, and the offline flag. Pages come from servers on this machine; each echoes what it was asked in its title.
 */
@Timeout(30)
class BrowserNetworkTest {
    /**
     * JUnit creates this directory once for the class, and it holds the generated keystore.
     */
    @TempDir
    static Path dir;

    private static HttpServer server;
    private static String base;

    @BeforeAll
    static void start() throws Exception {
        TestBrowsers.factory();
        server = TestBrowsers.serve(BrowserNetworkTest::echo);
        // The port the server actually bound goes into base, so every URL below points at it.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    /**
     * The title is the path, the User-Agent and the X-Observer header, separated by spaces, and a
     * missing header comes out as "null". A request for /agent with agent JobAgent/1.0 and no
     * observer therefore yields "/agent JobAgent/1.0 null".
     */
    private static void echo(HttpExchange exchange) throws java.io.IOException {
        String title = exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("User-Agent")
                + " " + exchange.getRequestHeaders().getFirst("X-Observer");
        TestBrowsers.send(exchange, 200, TestBrowsers.html(title, "page"));
    }

    @Test
    void proxySettingsPerServerTypeGoToTheEnginePreferencesAndItsPrefsFile() throws Exception {
        CommonProxyConfig config = BrowserServices.getInstance().getProxyConfig();
        // This is the read side: the assertions compare the engine's values with what the shared
        // config was given.
        ProxyConfiguration engine = ProxyConfigurationImpl.getInstance();
        Map<ServerType, ProxyServer> servers = new EnumMap<ServerType, ProxyServer>(ServerType.class);
        servers.put(ServerType.HTTP, new ProxyServer("127.0.0.1", 3128));
        servers.put(ServerType.SSL, new ProxyServer("secure.proxy", 3129));
        servers.put(ServerType.FTP, new ProxyServer("ftp.proxy", 2121));
        servers.put(ServerType.GOPHER, new ProxyServer("gopher.proxy", 7070));
        servers.put(ServerType.SOCKS, new ProxyServer("socks.proxy", 1080));
        config.setProxy(servers);
        config.setProxyExceptions("intranet.example");
        // The type values this test traces are: manual servers give 1, an auto-config URL 2,
        // auto-detect 4 and a direct connection 0.
        assertEquals(1, engine.getType());
        assertEquals(List.of("127.0.0.1", "secure.proxy", "ftp.proxy", "gopher.proxy", "socks.proxy"),
                List.of(engine.getHttpHost(), engine.getSslHost(), engine.getFtpHost(), engine.getGopherHost(), engine.getSocksHost()));
        assertEquals(List.of(3128, 3129, 2121, 7070, 1080),
                List.of(engine.getHttpPort(), engine.getSslPort(), engine.getFtpPort(), engine.getGopherPort(), engine.getSocksPort()));
        assertEquals("intranet.example", engine.getSkipProxyFor());
        // The settings must also be written to the prefs file, checked here through the SOCKS port
        // line.
        String prefsJs = TestBrowsers.prefsJs();
        assertTrue(prefsJs.contains("user_pref(\"network.proxy.socks_port\", 1080);"), prefsJs);

        config.setAutoConfigURL(new URL("http://127.0.0.1/proxy.pac"));
        assertEquals(2, engine.getType());
        assertEquals("http://127.0.0.1/proxy.pac", engine.getAutoConfigUrl());
        config.setAutoDetect();
        assertEquals(4, engine.getType());
        // Resetting the exceptions and returning to a direct connection leaves the shared
        // configuration so other tests' local loads do not go through the proxy servers set above.
        config.setProxyExceptions("localhost, 127.0.0.1");
        config.setDirectConnection();
        assertEquals(0, engine.getType());
    }

    @Test
    void httpObserverHearsTheRequestsAndResponsesOfItsOwnBrowserAndMayAddHeaders() {
        List<String> seen = new CopyOnWriteArrayList<String>();
        MozillaBrowser browser = TestBrowsers.create();
        browser.setHttpObserver(new HttpObserver() {
            public void onRequest(HttpRequest request) {
                seen.add(request.getMethod() + " " + request.getURI());
                // The header set here reaches the server and shows at the end of this browser's
                // title as " observed".
                request.setHeader("X-Observer", "observed");
            }

            public void onResponse(HttpResponse response) {
                seen.add(response.getStatus() + " " + response.getURI());
            }
        });
        // The other browser loads first with no observer. Its request would appear in seen if
        // observers were not per browser, and its title ends in " null" because no header was
        // added.
        MozillaBrowser other = load(base + "/other");
        browser.navigate(base + "/mine");
        browser.waitReady();
        assertEquals(List.of("GET " + base + "/mine", "200 " + base + "/mine"), seen);
        assertTrue(browser.getTitle().endsWith(" observed"), browser.getTitle());
        assertTrue(other.getTitle().endsWith(" null"), other.getTitle());
        // a background request: no notification callbacks and no load group
        nsIHttpChannel background = (nsIHttpChannel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {nsIHttpChannel.class}, (proxy, method, args) -> method.getName().equals("queryInterface") ? proxy : null);
        // The channel built above answers queryInterface with itself and null for every other
        // method. Notifying observers of it on the engine thread must not throw, and seen must
        // keep its two entries.
        XPCOM.invokeAndWait(() -> XPCOMManager.getInstance().getService("@mozilla.org/observer-service;1", nsIObserverService.class)
                .notifyObservers(background, "http-on-modify-request", null));
        assertEquals(2, seen.size());
        other.dispose();
        browser.dispose();
    }

    @Test
    void securityHandlerIsAskedAboutAnUntrustedCertificateAndRejectsOrApproves() throws Exception {
        Path keystore = dir.resolve("https.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "page", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", keystore.toString(), "-storepass", "secret").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            keys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "secret".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Only key managers are given, so null trust managers and a null random source take the
        // defaults.
        ssl.init(keyManagers.getKeyManagers(), null, null);
        // Port 0 lets the system choose a free port, which is read back into the URL below.
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // Counts the requests reaching the HTTPS handler. The await below passes once two have
        // arrived within ten seconds.
        CountDownLatch approvedLoad = new CountDownLatch(2);
        https.createContext("/", exchange -> {
            approvedLoad.countDown();
            echo(exchange);
        });
        https.start();
        try {
            String url = "https://127.0.0.1:" + https.getAddress().getPort() + "/secure";
            MozillaBrowser browser = TestBrowsers.create();
            List<String> asked = new CopyOnWriteArrayList<String>();
            // The handler records the problem set and rejects, so the browser stays on
            // about:blank.
            browser.setHttpSecurityHandler(problems -> {
                asked.add(problems.toString());
                return HttpSecurityAction.REJECT;
            });
            browser.navigate(url);
            browser.waitReady();
            assertEquals(List.of("[BROKEN_SECURITY]"), asked);
            assertEquals("about:blank", browser.getCurrentLocation());

            // After the handler is replaced, the second navigation asks it once more and, once
            // approved, ends at the secure URL.
            browser.setHttpSecurityHandler(problems -> {
                asked.add("approve");
                return HttpSecurityAction.APPROVE;
            });
            browser.navigate(url);
            assertTrue(approvedLoad.await(10, TimeUnit.SECONDS));
            browser.waitReady();
            assertEquals(url, browser.getCurrentLocation());
            assertEquals(List.of("[BROKEN_SECURITY]", "approve"), asked);
            browser.dispose();
        } finally {
            https.stop(0);
        }
    }

    @Test
    void featuresFontZoomAndUserAgentReadBackAndActOnTheNextLoad() {
        MozillaBrowser browser = TestBrowsers.create();
        Configurable configurable = browser.getConfigurable();
        // The script overwrites the static title, so the title shows whether JavaScript ran on
        // that load.
        String page = "<html><head><title>static</title><script>document.title = 'scripted'</script></head></html>";
        configurable.disableFeature(Feature.JAVASCRIPT);
        assertFalse(configurable.getFeatures().get(Feature.JAVASCRIPT));
        browser.setContent(page);
        browser.waitReady();
        assertEquals("static", browser.getTitle());
        configurable.enableFeature(Feature.JAVASCRIPT);
        browser.setContent(page);
        browser.waitReady();
        assertEquals("scripted", browser.getTitle());

        // The current font is kept and put back after the name and size have been read back.
        Font font = configurable.getDefaultFont();
        configurable.setDefaultFont(new Font("Monospaced", Font.PLAIN, 21));
        assertEquals(List.of("Monospaced", 21), List.of(configurable.getDefaultFont().getName(), configurable.getDefaultFont().getSize()));
        configurable.setDefaultFont(font);

        configurable.setZoomValue(150);
        assertEquals(150, configurable.getZoomValue());

        // The agent set before navigating is what the server echoes. Resetting it to null after
        // the load leaves the title unchanged.
        browser.setUserAgent("JobAgent/1.0");
        browser.navigate(base + "/agent");
        browser.waitReady();
        browser.setUserAgent(null);
        assertEquals("/agent JobAgent/1.0 null", browser.getTitle());
        browser.dispose();
    }

    @Test
    void offlineSwitchIsUndoneUnlessOfflineModeMayBeEnabled() {
        MozillaBrowser browser = load(base + "/online");
        nsIIOService io = XPCOMManager.getInstance().getService("@mozilla.org/network/io-service;1", nsIIOService.class);
        // With auto-enable off, a switch to offline is reverted at once, so getOffline reads false
        // right after.
        MozillaConfigurable.setAutoEnableOfflineMode(false);
        XPCOM.invokeAndWait(() -> io.setOffline(true));
        assertFalse(io.getOffline());

        MozillaConfigurable.setAutoEnableOfflineMode(true);
        // With auto-enable on, offline stays set. The navigation to /offline does not replace the
        // page, so after going back online the title still starts with /online.
        XPCOM.invokeAndWait(() -> io.setOffline(true));
        browser.navigate(base + "/offline");
        browser.waitReady();
        // Going back online before the assertion leaves the shared I/O service online for later
        // tests.
        XPCOM.invokeAndWait(() -> io.setOffline(false));
        assertTrue(browser.getTitle().startsWith("/online"), browser.getTitle());
        browser.dispose();
    }
}
