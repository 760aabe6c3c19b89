/*
 * Stands in for a browser that has been disposed. It implements WebBrowserSupport with no state,
 * and every method, including dispose and isDisposed, throws the IllegalStateException built by
 * disposedException. Any use of a reference to this object after disposal therefore fails
 * immediately with the same message, and each call builds a fresh exception.
 */
package com.teamdev.jxbrowser.gecko;

import com.teamdev.jxbrowser.gecko.download.DownloadHandler;
import com.teamdev.jxbrowser.gecko.events.ContextMenuListener;
import com.teamdev.jxbrowser.gecko.events.DisposeListener;
import com.teamdev.jxbrowser.gecko.events.HistoryChangeListener;
import com.teamdev.jxbrowser.gecko.events.RequestListener;
import com.teamdev.jxbrowser.gecko.events.StatusChangeListener;
import com.teamdev.jxbrowser.gecko.events.TitleChangeListener;
import com.teamdev.jxbrowser.gecko.xpcom.ChromeContainerWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import org.mozilla.interfaces.nsIWebBrowser;
import org.w3c.dom.Document;

/**
 * Represents a disposed browser instance; every method throws an IllegalStateException.
 *
 */
public class DeadWebBrowserSupport implements WebBrowserSupport {

    /**
     * {@inheritDoc}
     */
    public nsIWebBrowser getNsIWebBrowser() {
        // Even this raw accessor throws, so code needing the native browser cannot get it from a
        // disposed instance.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void navigate(String url) {
        // Throws before reading its argument, so a null or malformed url makes no difference to
        // the outcome; the other navigate overloads below behave the same.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void navigate(String url, String postData) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void navigate(String url, String postData, long postDataLength) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void setContent(String content) {
        // Each setContent overload throws without looking at content, mimeType or charset.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void setContent(String content, String mimeType) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void setContent(String content, String mimeType, String charset) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void setContentWithContext(String content, String url, String mimeType) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public String getLocationURL() {
        // Callers that only read the location or title get the same exception as callers that
        // change state.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public String getTitle() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void goForward() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void goBack() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void stop() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void refresh() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public boolean findNext(String search, SearchParams params) {
        // Throws instead of returning false, so a search loop over findNext ends with an exception
        // rather than a plain no-match.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void addRequestListener(RequestListener listener) {
        // Listener registration throws rather than being ignored, so a listener added after
        // disposal is never stored.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void removeRequestListener(RequestListener listener) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public List<RequestListener> getRequestListeners() {
        // Throws rather than returning an empty list, so callers iterating the listeners must
        // handle the exception.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void addStatusChangeListener(StatusChangeListener listener) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void removeStatusChangeListener(StatusChangeListener listener) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public List<StatusChangeListener> getStatusChangeListeners() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void addTitleChangeListener(TitleChangeListener listener) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void removeTitleChangeListener(TitleChangeListener listener) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public List<TitleChangeListener> getTitleChangeListeners() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void addContextMenuListener(ContextMenuListener listener) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void removeContextMenuListener(ContextMenuListener listener) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public List<ContextMenuListener> getContextMenuListeners() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void addHistoryChangeListener(HistoryChangeListener listener) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void removeHistoryChangeListener(HistoryChangeListener listener) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public List<HistoryChangeListener> getHistoryChangeListeners() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public Component getComponent() {
        // No Swing or AWT component is handed out, so a disposed browser cannot be added back to a
        // container through this object.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void setWindowCreator(WindowCreator creator) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public Document getDocument() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        // A second dispose throws instead of doing nothing, so repeated disposal is not silent.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isDisposed() {
        // isDisposed throws rather than returning true, so it cannot be used to test this object;
        // the exception itself is the signal.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void activate() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void deactivate() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public String evaluateScript(String script) {
        // Script evaluation throws before the script text is examined.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public BrowserClipboard getClipboardSupport() {
        // No BrowserClipboard is returned, so its XPCOM-backed commands cannot be reached through
        // this object.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void setFocusAtFirstElement() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void setPreferences(BrowserPreferences preferences) {
        // Preferences can be neither set nor read once the browser is disposed.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public BrowserPreferences getPreferences() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void displayAsSource(boolean asSource) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public String getDocumentContent(String contentType) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public BufferedImage toImage() {
        // Both toImage overloads throw regardless of maxSize.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public BufferedImage toImage(Dimension maxSize) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void addDisposeListener(DisposeListener listener) {
        // Even dispose listeners cannot be added or removed, since disposal has already happened.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void removeDisposeListener(DisposeListener listener) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public List<DisposeListener> getDisposeListeners() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public ChromeContainerWindow getChromeContainer() {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void saveWebPage(File mainFile, String contentType) {
        // Saving throws before mainFile is touched, so no file is created.
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public void setDownloadHandler(DownloadHandler handler) {
        throw disposedException();
    }

    /**
     * {@inheritDoc}
     */
    public DownloadHandler getDownloadHandler() {
        throw disposedException();
    }

    /**
     * Builds a new exception on each call rather than sharing one, so every stack trace points at
     * the method actually invoked.
     */
    private static IllegalStateException disposedException() {
        return new IllegalStateException("Browser instance is already disposed.");
    }
}
