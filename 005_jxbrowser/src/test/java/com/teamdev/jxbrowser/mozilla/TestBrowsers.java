package com.teamdev.jxbrowser.mozilla;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * What the browser tests share: the one factory of this JVM's engine, made as the program makes
 * it (behind the licence check), new browsers that show a page once it has loaded, and pages
 * served from this machine.
 */
final class TestBrowsers {
    private static MozillaBrowserFactory factory;

    private TestBrowsers() {
    }

    static synchronized MozillaBrowserFactory factory() {
        if (factory == null) {
            factory = new MozillaBrowserFactory();
        }
        return factory;
    }

    static MozillaBrowser create() {
        return (MozillaBrowser) factory().create();
    }

    static MozillaBrowser load(String url) {
        MozillaBrowser browser = create();
        browser.navigate(url);
        browser.waitReady();
        return browser;
    }

    static MozillaBrowser show(String html) {
        MozillaBrowser browser = create();
        browser.setContent(html);
        browser.waitReady();
        return browser;
    }

    /** The preferences file the engine saved in its profile. */
    static String prefsJs() throws IOException {
        return new String(Files.readAllBytes(Paths.get(System.getProperty("jxbrowser.xulrunner.dir"),
                "Mozilla-profile", "prefs.js")), StandardCharsets.UTF_8);
    }

    static String html(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /**
     * A started loopback HTTP server that answers every path through the handler.
     */
    static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, int status, String html) throws IOException {
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
