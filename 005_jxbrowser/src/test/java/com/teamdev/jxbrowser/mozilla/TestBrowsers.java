package com.teamdev.jxbrowser.mozilla;

/**
 * What the browser tests share: the one factory of this JVM's engine, made as the program makes
 * it (behind the licence check), and new browsers that show a page once it has loaded.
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
}
