/*
 * Prints the current page of one MozillaBrowser through Gecko's nsIWebBrowserPrint. print runs the
 * work on the XPCOM thread and waits for it. The work gets the global print settings, lets the
 * platform subclass adjust them, fetches the print interface from the content window, and fires
 * the started event. It then prints with a PrintProgressListener that reports progress, completion
 * and cancellation to the caller's PrintListener. Subclasses only supply configurePrintSettings
 * and may reuse the settings-service helpers.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;
import com.teamdev.jxbrowser.print.PrintListener;

import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIPrintSettings;
import org.mozilla.interfaces.nsIPrintSettingsService;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserPrint;

public abstract class MozillaPrinting {

    private final MozillaBrowser browser;

    public MozillaPrinting(MozillaBrowser browser) {
        this.browser = browser;
    }

    public void print(final PrintListener listener) {
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                doPrint(listener);
            }
        });
    }

    private void doPrint(PrintListener listener) {
        PrintProgressListener progressListener = new PrintProgressListener(browser, listener);
        // Settings are configured before the started event, so a subclass that throws here, for
        // example when it finds no default printer, ends the call before the listener hears
        // anything.
        nsIPrintSettings globalPrintSettings = configurePrintSettings(getGlobalPrintSettings());

        nsIWebBrowserPrint webBrowserPrint = getWebBrowserPrint();

        progressListener.firePrintStartedEvent();

        try {
            // Progress and completion reach the caller's listener through progressListener's
            // callbacks.
            webBrowserPrint.print(globalPrintSettings, progressListener);
        } catch (Exception e) {
            // An abort, matched by its hex code in the message, is reported as canceled; any
            // other failure is rethrown wrapped.
            final long NS_ERROR_ABORT = 2147500036L;
            if (!e.getMessage().contains(Long.toHexString(NS_ERROR_ABORT))) {
                throw new RuntimeException(e);
            } else {
                // After a cancellation no exception leaves print, so callers learn of it only
                // through the listener's canceled event.
                progressListener.firePrintCanceledEvent();
            }
        }
    }

    protected abstract nsIPrintSettings configurePrintSettings(nsIPrintSettings printSettings);

    private nsIWebBrowserPrint getWebBrowserPrint() {
        nsIWebBrowser webBrowser = browser.getPeer().getNsIWebBrowser();
        nsIDOMWindow contentDOMWindow = webBrowser.getContentDOMWindow();
        // The print interface is not queried from the window directly; the window is first turned
        // into an nsIInterfaceRequestor, which then supplies nsIWebBrowserPrint.
        nsIInterfaceRequestor requestor = XPCOMManager.getInstance().queryInterface(contentDOMWindow, nsIInterfaceRequestor.class);
        return XPCOMManager.getInstance().getInterface(requestor, nsIWebBrowserPrint.class);
    }

    protected nsIPrintSettings getGlobalPrintSettings() {
        nsIPrintSettingsService printSettingsService = getPrintSettingsService();
        return printSettingsService.getGlobalPrintSettings();
    }

    /**
     * Protected so that subclasses can reach the service, for example to fill settings from a
     * named printer.
     */
    protected nsIPrintSettingsService getPrintSettingsService() {
        return XPCOMManager.getInstance().getService(
                "@mozilla.org/gfx/printsettings-service;1",
                nsIPrintSettingsService.class);
    }
}
