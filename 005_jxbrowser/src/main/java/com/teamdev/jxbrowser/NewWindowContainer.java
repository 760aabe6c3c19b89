package com.teamdev.jxbrowser;

/**
 * Holds the browser created for a new window.
 */
public interface NewWindowContainer {

    void insertBrowser(Browser browser);
}
