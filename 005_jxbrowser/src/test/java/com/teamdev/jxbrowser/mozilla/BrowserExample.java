/*
 * main drives one browser through a fixed sequence, calling waitReady after each navigation step
 * before reading title and location. It always disposes the browser and then shuts the engine
 * down, even when a step throws.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.Browser;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Loads two pages it writes itself, prints their titles and locations, goes back and forward, runs
 * a script in the page and prints the source. Starts behind the licence check: the factory's
 * create() is called directly.
 */
public class BrowserExample {

    public static void main(String[] args) throws Exception {
        File dir = Files.createTempDirectory("browser-example").toFile();
        File first = page(dir, "first.html", "First page");
        File second = page(dir, "second.html", "Second page");

        Browser browser = new MozillaBrowserFactory().create();
        try {
            show(browser, first.toURI().toString());
            show(browser, second.toURI().toString());

            // goBack and goForward return before the load ends, so waitReady comes before each
            // read.
            browser.goBack();
            browser.waitReady();
            System.out.println("back:    " + browser.getTitle() + " at " + browser.getCurrentLocation());
            browser.goForward();
            browser.waitReady();
            System.out.println("forward: " + browser.getTitle() + " at " + browser.getCurrentLocation());

            // executeScript is reached through the MozillaBrowser cast. After the forward step the
            // title is "Second page", so this prints "SECOND PAGE".
            System.out.println("script:  " + ((MozillaBrowser) browser).executeScript("document.title.toUpperCase()"));
            System.out.println("source:");
            System.out.println(browser.getContent());
        } finally {
            browser.dispose();
            // Engine shutdown follows dispose, so the browser is released while the engine still
            // runs.
            XPCOM.shutDown();
        }
    }

    private static void show(Browser browser, String url) {
        browser.navigate(url);
        browser.waitReady();
        System.out.println("loaded:  " + browser.getTitle() + " at " + browser.getCurrentLocation());
    }

    private static File page(File dir, String name, String title) throws Exception {
        File file = new File(dir, name);
        // The title is inserted without escaping, so it must hold no markup.
        String html = "<html><head><title>" + title + "</title></head><body><p>" + title + "</p></body></html>";
        Files.write(file.toPath(), html.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
