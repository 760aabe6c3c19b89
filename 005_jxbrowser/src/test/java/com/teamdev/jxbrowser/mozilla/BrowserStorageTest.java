/*
 * Tests the engine's cookie store, disk cache and console service through the library's wrappers.
 * A local HTTP server, started once for the class on a free port, answers every path with an HTML
 * page whose title is the path and whose body is the request URI; the "/login" response also sets
 * a cookie. The tests clear the cookie store or the cache before they start, so their counts
 * depend only on what the test itself adds.
 */
package com.teamdev.jxbrowser.mozilla;

import static com.teamdev.jxbrowser.mozilla.TestBrowsers.load;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.teamdev.jxbrowser.cookie.HttpCookie;
import com.teamdev.jxbrowser.gecko.cache.CacheEntry;
import com.teamdev.jxbrowser.gecko.cache.CacheService;
import com.teamdev.jxbrowser.gecko.console.ConsoleListener;
import com.teamdev.jxbrowser.gecko.console.ConsoleService;
import com.teamdev.jxbrowser.gecko.console.MessageEvent;
import com.teamdev.jxbrowser.gecko.console.ScriptErrorEvent;
import com.teamdev.jxbrowser.gecko.console.ScriptErrorType;
import com.teamdev.jxbrowser.gecko.cookies.CookieManager;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.mozilla.interfaces.nsIConsoleService;

/**
 * The engine's stores as the library reaches them: cookies, the cache of loaded pages and
 * console messages. Pages come from a server on this machine.
 */
@Timeout(30)
class BrowserStorageTest {
    @TempDir
    static Path files;

    private static HttpServer server;
    private static String base;

    @BeforeAll
    static void start() throws Exception {
        // The factory is created first, presumably so the engine is running before any store is
        // used.
        TestBrowsers.factory();
        server = TestBrowsers.serve(exchange -> {
            // Only "/login" sets a cookie, with Path=/, so the cookie test can check that a cookie
            // from a response reaches the store.
            if (exchange.getRequestURI().getPath().equals("/login")) {
                exchange.getResponseHeaders().add("Set-Cookie", "visit=42; Path=/");
            }
            // The page is built from the request URI, so for "/first" the body is "/first"; the
            // cache test relies on that to work out the stored size.
            TestBrowsers.send(exchange, 200, TestBrowsers.html(exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().toString()));
        });
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    @Test
    void cookiesAreAddedListedCountedRemovedImportedAndTakenFromResponses() throws Exception {
        MozillaCookieStorage storage = new MozillaCookieStorage();
        CookieManager manager = new CookieManager();
        // Removing all cookies first makes the count of 2 below depend only on the two cookies set
        // here.
        manager.removeAll();
        // Cookie expiry is in seconds since the epoch, so this is one hour from now.
        long expires = System.currentTimeMillis() / 1000 + 3600;
        // The assertions below show how the three trailing flags map: "lang" ends up secure but
        // not HttpOnly and not a session cookie, while "sid" is the opposite.
        storage.setCookie(new HttpCookie("lang", "en", "shop.example", "/", expires, true, false, false),
                "http://shop.example/");
        storage.setCookie(new HttpCookie("sid", "7", ".news.example", "/", 0, false, true, true),
                "http://news.example/");
        assertEquals(2, storage.getCookies().size());

        HttpCookie lang = storage.getCookies("http://shop.example/cart").get(0);
        assertEquals(List.of("lang", "en", "shop.example", "/"),
                List.of(lang.getName(), lang.getValue(), lang.getDomain(), lang.getPath()));
        assertEquals(expires, lang.getExpiresDate());
        assertEquals(List.of(true, false, false), List.of(lang.isSecure(), lang.isHttpOnly(), lang.isSession()));
        HttpCookie sid = storage.getCookies("http://www.news.example/").get(0);
        assertEquals(List.of(false, true, true), List.of(sid.isSecure(), sid.isHttpOnly(), sid.isSession()));
        assertEquals(1, manager.getCookiesCount("shop.example"));

        // Deleting by the cookie object removes it from the store the manager counts, so the count
        // for shop.example drops from 1 to 0.
        storage.deleteCookie(lang);
        assertEquals(0, manager.getCookiesCount("shop.example"));

        Path cookiesFile = files.resolve("cookies.txt");
        // One line of the tab-separated Netscape cookie format: domain, subdomain flag, path,
        // secure flag, expiry, name and value.
        Files.write(cookiesFile, ("# Netscape HTTP Cookie File\nshop.example\tFALSE\t/\tFALSE\t" + expires
                + "\ttheme\tdark\n").getBytes(StandardCharsets.UTF_8));
        manager.importCookies(cookiesFile.toFile());
        assertEquals("dark", storage.getCookies("http://shop.example/").get(0).getValue());

        MozillaBrowser browser = load(base + "/login");
        // The cookie comes from the server's "/login" response, and its domain is the server's
        // bare IP address.
        HttpCookie visit = storage.getCookies(base + "/").get(0);
        assertEquals(List.of("visit", "42", "127.0.0.1"), List.of(visit.getName(), visit.getValue(), visit.getDomain()));
        browser.dispose();

        manager.removeAll();
        assertTrue(storage.getCookies().isEmpty());
    }

    @Test
    void visitingTheCacheListsLoadedPagesUntilTheVisitorStopsAndClearingEmptiesIt() {
        // Clearing first means the two entries visited below can only be the pages loaded by this
        // test.
        new MozillaCacheStorage().clearCache();
        // The lower bound is a second early, and the check below allows another second, so small
        // clock differences do not make the test fail.
        long before = System.currentTimeMillis() - 1000;
        MozillaBrowser browser = load(base + "/first");
        browser.navigate(base + "/second");
        browser.waitReady();
        // Disposing the browser before visiting ensures both loads are complete, so both entries
        // are in the cache.
        browser.dispose();

        List<CacheEntry> entries = new CopyOnWriteArrayList<CacheEntry>();
        CacheService.getInstance().visitCacheDevices(entry -> entries.add(entry));
        assertEquals(List.of(base + "/first", base + "/second"), List.of(entries.get(0).getKey(), entries.get(1).getKey()));
        CacheEntry first = entries.get(0);
        assertEquals("disk", first.getDeviceID());
        assertEquals(1, first.getFetchCount());
        // The stored size equals the length of the page the server sent for "/first".
        assertEquals(("<html><head><title>/first</title></head><body>/first</body></html>").length(), first.getDataSize());
        assertTrue(first.getLastFetched().getTime() >= before - 1000
                && first.getLastFetched().getTime() <= System.currentTimeMillis(), first.getLastFetched().toString());

        entries.clear();
        // The visitor adds the entry and then returns false, which stops the visit after the first
        // entry, so exactly one is collected.
        CacheService.getInstance().visitCacheDevices(entry -> !entries.add(entry));
        assertEquals(1, entries.size());

        new MozillaCacheStorage().clearCache();
        entries.clear();
        CacheService.getInstance().visitCacheDevices(entry -> entries.add(entry));
        assertTrue(entries.isEmpty());
    }

    @Test
    void consoleListenersGetPlainMessagesAndTheErrorsOfPageScripts() {
        List<MessageEvent> events = new CopyOnWriteArrayList<MessageEvent>();
        ConsoleListener listener = events::add;
        ConsoleService.getConsoleService().addConsoleListener(listener);
        // The message is logged on the engine thread through the console service, so it reaches
        // the listener before the page's script error does.
        XPCOM.invokeAndWait(() -> XPCOMManager.getInstance()
                .getService("@mozilla.org/consoleservice;1", nsIConsoleService.class).logStringMessage("plain note"));
        MozillaBrowser browser = TestBrowsers.create();
        // The newline places the call to the undefined function on the script's second line, which
        // gives the expected error line number of 2.
        browser.setContent("<html><body><script>var a = 1;\nundefinedFunction(a);</script></body></html>");
        browser.waitReady();
        browser.dispose();
        // The listener is removed before the assertions run, so later tests add nothing to this
        // list.
        ConsoleService.getConsoleService().removeConsoleListener(listener);

        assertEquals("plain note", events.get(0).getMessage());
        assertFalse(events.get(0) instanceof ScriptErrorEvent);
        ScriptErrorEvent error = assertInstanceOf(ScriptErrorEvent.class, events.get(1));
        assertTrue(error.getErrorMessage().contains("undefinedFunction"), error.getErrorMessage());
        assertEquals(ScriptErrorType.ERROR, error.getType());
        assertEquals(2, error.getLineNumber());
    }
}
