package com.teamdev.jxbrowser.gecko.printing;

import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsIObserver;
import org.mozilla.interfaces.nsIPrintProgressParams;
import org.mozilla.interfaces.nsIPrintSettings;
import org.mozilla.interfaces.nsIPrintingPromptService;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWebBrowserPrint;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;

/**
 * This class provides implementation of {@link nsIFactory} and {@link nsIPrintingPromptService}.
 * Disables <code>nsIPrintingPromptService</code> functionality.
 */
public class nsPrintingPromptFactory implements nsIFactory, nsIPrintingPromptService {

    /**
     * The same contract ID that WebBrowserPrintingImpl uses to look up the printing prompt
     * service.
     */
    public static final String CONTRACT_ID = "@mozilla.org/embedcomp/printingprompt-service;1";

    /**
     * Sets up silent printing instead of showing a print dialog.
     *
     * @param parent         parent DOM window.
     * @param webBrowser     reference to the {@link nsIWebBrowserPrint} interface of the target
     *                       browser.
     * @param printSettings  print settings.
     */
    @Override
    public void showPrintDialog(nsIDOMWindow parent, nsIWebBrowserPrint webBrowser,
                                nsIPrintSettings printSettings) {
        // The settings object is changed in place, so printing goes on silently with those
        // settings.
        printSettings.setupSilentPrinting();
    }

    /**
     * Does nothing.
     *
     * @param parent             parent dom window
     * @param webBrowser         reference to the {@link nsIWebBrowserPrint} interface of the target
     *                           browser
     * @param printSettings      print settings
     * @param openDialogObserver observer
     * @param isForPrinting      if is for printing
     * @param webProgListener    progress listener
     * @param printProgressParams print progress parameters
     * @param notifyOnOpen       notify open
     */
    @Override
    public void showProgress(nsIDOMWindow parent, nsIWebBrowserPrint webBrowser,
                             nsIPrintSettings printSettings, nsIObserver openDialogObserver,
                             boolean isForPrinting, nsIWebProgressListener [] webProgListener,
                             nsIPrintProgressParams [] printProgressParams, boolean [] notifyOnOpen) {
        // Deliberately left unimplemented.
    }

    /**
     * Does nothing.
     *
     * @param parent            parent dom window
     * @param printSettings     print settings
     * @param observer          observer
     */
    @Override
    public void showPageSetup(nsIDOMWindow parent, nsIPrintSettings printSettings,
                              nsIObserver observer) {
        // Deliberately left unimplemented.
    }

    /**
     * Does nothing.
     *
     * @param parent         parent dom window
     * @param printerName    printer name
     * @param printSettings  print settings
     */
    @Override
    public void showPrinterProperties(nsIDOMWindow parent, String printerName,
                                      nsIPrintSettings printSettings) {
        // Deliberately left unimplemented.
    }

    /**
     * Returns this instance.
     *
     * @param outer outer object
     * @param iid   IID
     * @return this
     */
    @Override
    public nsISupports createInstance(nsISupports outer, String iid) {
        // Every request gets this same object; outer and iid are ignored.
        return this;
    }

    /**
     * This method is not supported.
     *
     * @param lock should lock
     */
    @Override
    public void lockFactory(boolean lock) {
        // Always throws, so callers cannot lock this factory.
        throw new UnsupportedOperationException();
    }

    /**
     * Queries this object for the given interface.
     *
     * @param iid iid
     * @return nsISupports
     */
    @Override
    public nsISupports queryInterface(String iid) {
        // Lets XPCOM resolve both interfaces this class implements, for the factory and the prompt
        // service.
        return Mozilla.queryInterface(this, iid);
    }
}
