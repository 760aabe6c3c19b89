/*
 * Exercises browsers made by the shared factory in TestBrowsers: creation and disposal, loading
 * files and given markup, history moves and refresh, stopping or disposing during a load, and
 * services and cross-thread proxies on the engine thread. Pages are written into a class-wide
 * temporary folder and loaded by file URI. Two tests instead point the browser at a loopback
 * server that holds back its answer until a latch is released. The factory and engine start once
 * per JVM, and each test creates and disposes its own browser.
 */
package com.teamdev.jxbrowser.mozilla;

import static com.teamdev.jxbrowser.mozilla.TestBrowsers.load;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.Browser;
import com.teamdev.jxbrowser.BrowserFactory;
import com.teamdev.jxbrowser.gecko.xpcom.MozillaRunnable;
import com.teamdev.jxbrowser.gecko.xpcom.ProxyObjectManager;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.interfaces.nsIRunnable;
import org.mozilla.interfaces.nsIWebBrowser;
import org.w3c.dom.Document;

/**
 * The browser as its factory makes it, on the engine stand-in: start and creation, loading
 * and reading pages, history, refresh, stop and the ready state, and the engine thread's
 * services and proxies.
 */
@Timeout(30)
class MozillaBrowserTest {
    /**
     * Static, so JUnit makes one folder for the whole class; a test that writes a page again under
     * the same name, as the refresh test does with second.html, overwrites that file in place.
     */
    @TempDir
    static Path pages;

    /**
     * The factory is made here so the engine is already running before the first test starts;
     * later factory() calls return that same instance.
     */
    @BeforeAll
    static void startEngine() {
        TestBrowsers.factory();
    }

    /**
     * Returns the file URI of the written page, which is the exact form getCurrentLocation and
     * getAllHistory report back, so tests compare against this string directly.
     */
    private static String page(String name, String title, String body) throws Exception {
        Path file = pages.resolve(name);
        Files.write(file, TestBrowsers.html(title, body).getBytes(StandardCharsets.UTF_8));
        return file.toUri().toString();
    }

    @Test
    void engineStartsAndCreatesBrowsersOnlyBehindTheLicenceCheck() throws Exception {
        MozillaBrowserFactory factory = TestBrowsers.factory();
        // startEngine has already made the factory, so XPCOM must be initialised and the profile's
        // saved prefs.js must set the codebase-principal preference to false.
        assertTrue(XPCOM.isInitialized());
        String prefsJs = TestBrowsers.prefsJs();
        assertTrue(prefsJs.contains("user_pref(\"signed.applets.codebase_principal_support\", false);"), prefsJs);
        // Both the static default-type lookup and createBrowser must throw IllegalStateException
        // here; browsers come only from create(), which every other test uses.
        assertThrows(IllegalStateException.class, BrowserFactory::getDefaultBrowserType);
        assertThrows(IllegalStateException.class, factory::createBrowser);

        // A new browser is already ready on about:blank and has a component to embed, with no
        // navigate call needed.
        Browser browser = factory.create();
        assertFalse(browser.isDisposed());
        assertTrue(browser.isReady());
        assertEquals("about:blank", browser.getCurrentLocation());
        assertNotNull(browser.getComponent());

        AtomicInteger disposeEvents = new AtomicInteger();
        ((MozillaBrowser) browser).addDisposeListener(e -> disposeEvents.incrementAndGet());
        // Disposing twice must fire the listener only once: the count of 1 shows the second call
        // has no further effect.
        browser.dispose();
        browser.dispose();
        assertTrue(browser.isDisposed());
        assertEquals(1, disposeEvents.get());
    }

    @Test
    void loadsAFileOrGivenContentAndReadsTitleLocationDocumentAndSource() throws Exception {
        String url = page("local.html", "Local page", "<p id=\"greeting\" class=\"note\">Hello</p>");
        MozillaBrowser browser = load(url);
        assertEquals("Local page", browser.getTitle());
        assertEquals(url, browser.getCurrentLocation());
        Document document = browser.getDocument();
        assertEquals("Hello", document.getElementById("greeting").getFirstChild().getNodeValue());
        assertEquals("note", document.getElementById("greeting").getAttribute("class"));
        // The class set through the Java DOM proxy is what the script reads back, and the title
        // the script sets is then read through the same proxy, so Java and page JavaScript act on
        // one document.
        document.getElementById("greeting").setAttribute("class", "seen");
        assertEquals("seen", browser.executeScript("var p = document.getElementById('greeting'); p.setAttribute('title', 'hi'); p.getAttribute('class')"));
        assertEquals("hi", document.getElementById("greeting").getAttribute("title"));
        assertTrue(browser.getContent().contains("Hello"));

        // setContent replaces the file page with given markup; waitReady comes before the reads so
        // they see the new document and not the old one.
        browser.setContent("<html><head><title>Given</title></head><body><b>given text</b></body></html>");
        browser.waitReady();
        assertEquals("Given", browser.getTitle());
        assertEquals(1, browser.getDocument().getElementsByTagName("b").getLength());
        assertTrue(browser.getContent().contains("given text"));
        browser.dispose();
    }

    @Test
    void goesBackAndForwardThroughTheHistoryAndRefreshReloadsThePage() throws Exception {
        String first = page("first.html", "First", "one");
        String second = page("second.html", "Second", "two");
        MozillaBrowser browser = load(first);
        browser.navigate(second);
        browser.waitReady();
        // After two loads the history holds both URIs in load order with index 1 current, so going
        // back is possible and going forward is not.
        assertEquals(List.of(first, second), browser.getAllHistory());
        assertEquals(1, browser.getCurrentIndex());
        assertTrue(browser.canGoBack());
        assertFalse(browser.canGoForward());

        // Each history move is followed by waitReady before location, title and index are checked;
        // going back moves the index from 1 to 0 and enables forward.
        browser.goBack();
        browser.waitReady();
        assertEquals(first, browser.getCurrentLocation());
        assertEquals("First", browser.getTitle());
        assertEquals(0, browser.getCurrentIndex());
        assertTrue(browser.canGoForward());

        browser.goForward();
        browser.waitReady();
        assertEquals(second, browser.getCurrentLocation());

        // Rewriting second.html with a new title makes the reload visible; the history must still
        // hold two entries, so refresh reloads the current entry instead of adding one.
        page("second.html", "Second, changed", "two");
        browser.refresh();
        browser.waitReady();
        assertEquals("Second, changed", browser.getTitle());
        assertEquals(2, browser.getAllHistory().size());
        browser.dispose();
    }

    /**
     * A loopback server that answers only once the test has ended.
     */
    private static HttpServer slowServer(CountDownLatch release) throws Exception {
        return TestBrowsers.serve(exchange -> {
            try {
                // The wait is bounded at 20 seconds so the server's handler thread cannot block
                // forever if a test never releases the latch.
                release.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Status 204 with length -1 sends no body; this reply only lets the held request
            // finish once released.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
    }

    @Test
    void stopEndsALoadStillWaitingForTheServerAndKeepsThePage() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = slowServer(release);
        try {
            String first = page("before-stop.html", "Before stop", "shown");
            MozillaBrowser browser = load(first);
            browser.navigate("http://127.0.0.1:" + server.getAddress().getPort() + "/slow");
            // The request to /slow cannot complete while the latch is closed, so the browser must
            // not be ready right after navigate.
            assertFalse(browser.isReady());

            // stop abandons the pending load; waitReady then returns, and the earlier file page is
            // still shown, as its title proves.
            browser.stop();
            browser.waitReady();
            assertEquals("Before stop", browser.getTitle());
            browser.dispose();
        } finally {
            // The handler is released before the server stops so its thread is not left waiting;
            // stop(0) does not wait for open exchanges.
            release.countDown();
            server.stop(0);
        }
    }

    @Test
    void waitReadyReturnsWhenTheBrowserIsDisposedDuringALoad() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = slowServer(release);
        try {
            MozillaBrowser browser = TestBrowsers.create();
            browser.navigate("http://127.0.0.1:" + server.getAddress().getPort() + "/slow");
            // dispose runs on another thread while this one blocks in waitReady on a load that
            // cannot finish before the latch opens, so the test passes only if waitReady returns
            // on disposal.
            new Thread(browser::dispose).start();
            browser.waitReady();
            assertTrue(browser.isDisposed());
        } finally {
            release.countDown();
            server.stop(0);
        }
    }

    @Test
    void servicesInterfacesAndProxiesOfTheEngineThread() throws Exception {
        XPCOMManager xpcomManager = XPCOMManager.getInstance();
        // The preferences service is looked up by contract ID. guessIID must derive the IID from
        // the interface class alone. A query for an interface the object lacks throws
        // ClassCastException, and an unknown contract ID throws IllegalArgumentException.
        nsIPrefService prefService = xpcomManager.getService("@mozilla.org/preferences-service;1", nsIPrefService.class);
        assertEquals(nsIPrefService.NS_IPREFSERVICE_IID, XPCOMManager.guessIID(nsIPrefService.class));
        assertThrows(ClassCastException.class, () -> xpcomManager.queryInterface(prefService, nsIWebBrowser.class));
        assertThrows(IllegalArgumentException.class,
                () -> xpcomManager.getService("@mozilla.org/no-such-service;1", nsIPrefService.class));

        AtomicReference<String> ranOn = new AtomicReference<String>();
        MozillaRunnable task = new MozillaRunnable();
        task.setTask(() -> ranOn.set(Thread.currentThread().getName()));
        // With true the proxy is synchronous: run returns only after the task has run, and the
        // thread name the task recorded must be the engine thread's.
        ProxyObjectManager.getInstance().proxyForObject(task, nsIRunnable.class, true).run();
        assertEquals(XPCOM.getMozillaThreadName(), ranOn.get());

        CountDownLatch ranLater = new CountDownLatch(1);
        CountDownLatch mayRun = new CountDownLatch(1);
        MozillaRunnable asyncTask = new MozillaRunnable();
        asyncTask.setTask(() -> {
            try {
                mayRun.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ranLater.countDown();
        });
        // With false, run must return without waiting, because the task blocks on mayRun, which is
        // only counted down after run returns. A synchronous call here would hang until the class
        // timeout, and ranLater then proves the task did run later.
        ProxyObjectManager.getInstance().proxyForObject(asyncTask, nsIRunnable.class, false).run();
        mayRun.countDown();
        assertTrue(ranLater.await(10, TimeUnit.SECONDS));
    }
}
