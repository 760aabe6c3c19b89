package com.teamdev.jxbrowser;

/**
 * Creates browsers of one type. The public way to get a browser, {@link #createBrowser()}, passes
 * through the licence check {@link #getDefaultBrowserType()} first.
 */
public abstract class BrowserFactory {

    protected abstract Browser create();

    /**
     * Checks the licence, then creates a browser of this factory's type.
     */
    public Browser createBrowser() {
        getDefaultBrowserType();
        return create();
    }

    /**
     * The licence check: the browser type a licence grants. No licence is installed, so it
     * refuses every time.
     *
     * @throws IllegalStateException always
     */
    public static BrowserType getDefaultBrowserType() {
        throw new IllegalStateException("No license found");
    }
}
