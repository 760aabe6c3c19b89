package com.teamdev.jxbrowser;

import java.awt.Component;

import org.w3c.dom.Document;

/**
 * A browser component. Instances come from a {@link BrowserFactory}.
 */
public interface Browser {

    void dispose();

    boolean isDisposed();

    Component getComponent();

    void navigate(String url);

    void setContent(String content);

    void stop();

    void refresh();

    void goBack();

    void goForward();

    /**
     * True once the last navigation has finished loading.
     */
    boolean isReady();

    /**
     * Blocks the calling thread until {@link #isReady()} or the browser is disposed. Must not be
     * called on the engine thread, which delivers the events that make the browser ready.
     */
    void waitReady();

    String getTitle();

    String getCurrentLocation();

    String getContent();

    Document getDocument();
}
