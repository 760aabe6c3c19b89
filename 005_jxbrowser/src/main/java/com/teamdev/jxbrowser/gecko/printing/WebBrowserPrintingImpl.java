/*
 * Connects one browser to the Gecko print engine for printing, print preview and page setup. The
 * constructor fetches the shared native print settings on the XPCOM thread and copies them into a
 * Java PrintSettings snapshot. It then gets proxies for the printing prompt and print settings
 * services, loads stored preferences and obtains the browser's nsIWebBrowserPrint. Two settings
 * objects are kept in step through PrintSettingsConvertor: the Java snapshot is applied onto the
 * native object before each print or preview, and getCurrentPrintSettings reads it back. Print and
 * preview block the caller until the native side reports completion, through a nested message loop
 * or XPCOM.lock.
 */
package com.teamdev.jxbrowser.gecko.printing;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.events.impl.nsIWebProgressAdapter;
import com.teamdev.jxbrowser.gecko.xpcom.ProxyObjectManager;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMMessageLoop;

import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.print.PrintService;

import org.mozilla.interfaces.nsIDocShell;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIObserver;
import org.mozilla.interfaces.nsIObserverService;
import org.mozilla.interfaces.nsIPrintSettings;
import org.mozilla.interfaces.nsIPrintSettingsService;
import org.mozilla.interfaces.nsIPrintingPromptService;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserPrint;
import org.mozilla.interfaces.nsIWebNavigation;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides printing and print preview functionality for the {@link WebBrowser} instance.
 */
public class WebBrowserPrintingImpl implements WebBrowserPrinting {

    /**
     * Used only to log the missing-printer hint when entering print preview fails.
     */
    private static Logger logger = LoggerFactory.getLogger(WebBrowserPrintingImpl.class);

    private static final String PRINT_SETTINGS_SERVICE_CONTRACT_ID =
            "@mozilla.org/gfx/printsettings-service;1";
    /**
     * Same contract ID that nsPrintingPromptFactory.CONTRACT_ID declares, so a factory registered
     * under it serves this lookup.
     */
    private static final String PRINTING_PROMPT_SERVICE_CONTRACT_ID =
            "@mozilla.org/embedcomp/printingprompt-service;1";

    /**
     * The native settings object handed to every print, preview and page setup call; it is set
     * once in the constructor and then changed in place.
     */
    private final AtomicReference<nsIPrintSettings> globalPrintSettings;
    /**
     * Java-side snapshot; initPrintSettings and getCurrentPrintSettings replace it, and print and
     * preview push it onto the native object first.
     */
    private final AtomicReference<PrintSettings> printSettings;
    private final ProxyObjectManager proxyObjectManager;
    private final nsIWebBrowser webBrowser;
    private nsIPrintingPromptService printingPromptService;
    private nsIPrintSettingsService printSettingsService;
    /**
     * Raw native object obtained on the XPCOM thread; setPrintPreviewMode wraps it in a proxy
     * before use, while print and printPreviewNavigate use it directly inside XPCOM runnables.
     */
    private nsIWebBrowserPrint webBrowserPrint;
    /**
     * Starts at 1 and is overwritten only when a preview finishes loading.
     */
    private final AtomicInteger printPreviewPageCount;
    /**
     * Set by webProgressListener once the preview reaches STATE_STOP, and cleared only after
     * exitPrintPreview.
     */
    private final AtomicBoolean printPreviewMode;

    /**
     * The order matters: globalPrintSettings must be filled before preferences are loaded into it
     * and before initWebBrowserPrint applies the default printer.
     */
    public WebBrowserPrintingImpl(WebBrowser webBrowser) {
        globalPrintSettings = new AtomicReference<nsIPrintSettings>(null);
        printSettings = new AtomicReference<PrintSettings>(null);
        proxyObjectManager = ProxyObjectManager.getInstance();
        printPreviewPageCount = new AtomicInteger(1);
        printPreviewMode = new AtomicBoolean(false);

        XPCOM.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                // Called directly rather than through a proxy, because this runs on the XPCOM
                // thread.
                nsIPrintSettingsService pss = (nsIPrintSettingsService) Mozilla.getInstance()
                        .getServiceManager().getServiceByContractID(
                                PRINT_SETTINGS_SERVICE_CONTRACT_ID,
                                nsIPrintSettingsService.NS_IPRINTSETTINGSSERVICE_IID);
                // Both references are filled on the XPCOM thread, and invokeAndWait returns only
                // after that, so the constructor can read them below.
                globalPrintSettings.set(pss.getGlobalPrintSettings());
                printSettings.set(PrintSettingsConvertor.toPrintSettings(globalPrintSettings.get()));
            }
        });

        // Only the native nsIWebBrowser is kept; the WebBrowser wrapper is not stored.
        this.webBrowser = webBrowser.getNsIWebBrowser();
        printingPromptService = proxyObjectManager.proxyForService(PRINTING_PROMPT_SERVICE_CONTRACT_ID,
                nsIPrintingPromptService.class);
        printSettingsService = proxyObjectManager.proxyForService(PRINT_SETTINGS_SERVICE_CONTRACT_ID,
                nsIPrintSettingsService.class);
        // Loads preference-stored values first, so the printer-specific initialization in
        // initWebBrowserPrint runs on top of them.
        printSettingsService.initPrintSettingsFromPrefs(globalPrintSettings.get(), false, 0xFFFFFFFFL);
        initWebBrowserPrint();
    }

    /**
     * Looks up nsIWebBrowserPrint through the content DOM window's interface requestor, then
     * applies the default printer, all within a single XPCOM-thread task.
     */
    private void initWebBrowserPrint() {
        XPCOM.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                nsIInterfaceRequestor requestor = (nsIInterfaceRequestor) webBrowser.getContentDOMWindow()
                        .queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
                webBrowserPrint = (nsIWebBrowserPrint) requestor.getInterface(nsIWebBrowserPrint.NS_IWEBBROWSERPRINT_IID);
                initPrintSettingsFromDefaultPrinter();
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initPrintSettingsFromDefaultPrinter() {
        // The printer check uses AWT's print service lookup, so with zero services the preference
        // branch is taken.
        if (getAvailablePrintersNames().size() > 0) {
            printSettingsService.initPrintSettingsFromPrinter(getDefaultPrinterName(),
                    globalPrintSettings.get());
            // Silent mode keeps Gecko from showing its own print dialog.
            globalPrintSettings.get().setPrintSilent(true);
        } else {
            // No printer available: fall back to the settings stored in preferences.
            printSettingsService.initPrintSettingsFromPrefs(globalPrintSettings.get(), false, 0xFFFFFFFFL);
            globalPrintSettings.get().setPrintSilent(true);
            globalPrintSettings.get().setShowPrintProgress(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initPrintSettingsFromPrinter(String printerName) {
        // Loads the named printer's settings into the shared native object, saves them to
        // preferences and then notifies the profile.
        printSettingsService.initPrintSettingsFromPrinter(printerName,
                globalPrintSettings.get());
        printSettingsService.savePrintSettingsToPrefs(globalPrintSettings.get(),
                true, 0xffffffffL);
        Mozilla.getInstance().notifyProfile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initPrintSettings(final PrintSettings printSettings) {
        // The parameter shadows the field, which is why the field is reached through
        // WebBrowserPrintingImpl.this; the new snapshot is applied to the native object at once.
        XPCOM.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                WebBrowserPrintingImpl.this.printSettings.set(printSettings);
                PrintSettingsConvertor.applyTo(globalPrintSettings.get(),
                        WebBrowserPrintingImpl.this.printSettings.get());
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDefaultPrinterName() {
        // Name of the service that AWT's PrinterJob selects by default.
        return PrinterJob.getPrinterJob().getPrintService().getName();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public PrintSettings getCurrentPrintSettings() {
        // Rebuilds the snapshot from the native object, so changes made by page setup or printer
        // initialization show up here.
        XPCOM.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                printSettings.set(PrintSettingsConvertor.toPrintSettings(globalPrintSettings.get()));
            }
        });
        return printSettings.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getAvailablePrintersNames() {
        // One name per print service, in lookup order; the list is empty when no service is found.
        PrintService[] printServices = PrinterJob.lookupPrintServices();
        List<String> result = new ArrayList<String>();
        for (PrintService printService : printServices) {
            result.add(printService.getName());
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPrintPreviewPageNumbers() {
        // Outside preview, the count is computed by entering preview and leaving it again, which
        // blocks the same way setPrintPreviewMode(true) does; inside preview, the count stored on
        // entry is returned.
        if (!isPrintPreviewMode()) {
            setPrintPreviewMode(true);
            setPrintPreviewMode(false);
        }
        return printPreviewPageCount.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isPrintPreviewMode() {
        return printPreviewMode.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void print(final PrintProgressListener progressListener) {
        // Forwards total progress to the listener and reacts to the job's STATE_STOP.
        final nsIWebProgressAdapter webProgressAdapter = new nsIWebProgressAdapter() {
            @Override
            public void onProgressChange(nsIWebProgress webProgress, nsIRequest request,
                                         int curSelfProgress, int maxSelfProgress,
                                         int curTotalProgress, int maxTotalProgress) {
                if (null != progressListener) {
                    progressListener.progressChanged(curTotalProgress, maxTotalProgress);
                }
            }

            @Override
            public void onStateChange(nsIWebProgress webProgress, nsIRequest request,
                                      long stateFlags, long status) {
                // A bit test, so a flag value carrying STATE_STOP together with other bits still
                // counts as finished.
                if ((stateFlags & nsIWebProgressListener.STATE_STOP) == nsIWebProgressListener.STATE_STOP) {
                    // The nested message loop is always exited; the finish callback is sent only
                    // when a listener was supplied.
                    XPCOMMessageLoop.getInstance().exit();
                    if (null != progressListener) {
                        progressListener.printingFinished();
                    }
                }
            }
        };
        // Holds the exception that may occur while printing on the XPCOM thread.
        final AtomicReference<XPCOMException> exceptionHolder = new AtomicReference<XPCOMException>(null);
        // The caller waits until the print call returns on the XPCOM thread or throws there.
        XPCOM.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                nsIWebNavigation webNavigation = (nsIWebNavigation) webBrowser.
                        queryInterface(nsIWebNavigation.NS_IWEBNAVIGATION_IID);
                // Stops any loading in progress before printing starts.
                webNavigation.stop(nsIWebNavigation.STOP_ALL);

                nsIInterfaceRequestor ifr = (nsIInterfaceRequestor) webBrowser.
                        queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
                nsIDocShell docShell = (nsIDocShell) ifr.
                        getInterface(nsIDocShell.NS_IDOCSHELL_IID);
                // JavaScript is switched off for the print call and set back afterwards,
                // including when print throws an XPCOMException.
                boolean oldJsValue = docShell.getAllowJavascript();
                docShell.setAllowJavascript(false);
                // Pushes the latest Java snapshot onto the native object, and the listener is
                // given that same snapshot.
                PrintSettingsConvertor.applyTo(globalPrintSettings.get(), printSettings.get());
                if (null != progressListener) {
                    progressListener.printingStarted(printSettings.get());
                }
                // Forces silent printing with no progress window, whatever values earlier
                // initialization set.
                globalPrintSettings.get().setupSilentPrinting();
                globalPrintSettings.get().setShowPrintProgress(false);
                // While a non-preview print job is still running, a nested message loop is pumped;
                // the STATE_STOP handler exits the loop, and the condition is checked again.
                while (webBrowserPrint.getDoingPrint()
                        && !webBrowserPrint.getDoingPrintPreview()) {
                    XPCOMMessageLoop.getInstance().run();
                }
                try {
                    webBrowserPrint.print(globalPrintSettings.get(), webProgressAdapter);
                } catch (XPCOMException e) {
                    // On failure the listener still receives printingFinished, and the exception
                    // is stored because it cannot leave the runnable directly.
                    if (null != progressListener) {
                        progressListener.printingFinished();
                    }
                    exceptionHolder.set(e);
                }
                // restore old javascript behavior
                docShell.setAllowJavascript(oldJsValue);
            }
        });
        // The stored failure is rethrown on the caller's thread, wrapped in
        // PrintEngineInitException.
        if (null != exceptionHolder.get()) {
            throw new PrintEngineInitException(exceptionHolder.get());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void printPreviewNavigate(final short navigationType, final int pageNumber) {
        // Ignored outside preview; because invokeLater is used, this returns before the navigation
        // runs.
        if (isPrintPreviewMode()) {
            XPCOM.invokeLater(new Runnable() {
                @Override
                public void run() {
                    webBrowserPrint.printPreviewNavigate(navigationType, pageNumber);
                }
            });
        }
    }

    /**
     * If enables PrintPreview mode then it should be unlocked when printPreview will finish.
     */
    final nsIWebProgressListener webProgressListener = new nsIWebProgressAdapter() {
        // Status messages are ignored.
        @Override
        public void onStatusChange(nsIWebProgress webProgress, nsIRequest request,
                                   long status, String message) {
        }

        @Override
        public void onStateChange(nsIWebProgress webProgress, nsIRequest request,
                                  long stateFlags, long status) {
            // The flag must be set before unlocking; otherwise the waiting loop in
            // setPrintPreviewMode would lock again.
            boolean isPrintPreviewFinished =
                    (stateFlags & nsIWebProgressListener.STATE_STOP) == nsIWebProgressListener.STATE_STOP;
            if (isPrintPreviewFinished) {
                printPreviewMode.set(true);
                XPCOM.unlock();
            }
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPrintPreviewMode(boolean printPreview) {
        // Entering preview while already in preview does nothing; leaving it while not in preview
        // reaches neither branch below.
        if (printPreview && printPreviewMode.get()) {
            return;
        }
        // This local shadows the field, so the calls below, the page count too, go through it.
        final nsIWebBrowserPrint webBrowserPrint =
                proxyObjectManager.proxyForObject(this.webBrowserPrint,
                        nsIWebBrowserPrint.class, true);

        if (printPreview) {
            XPCOM.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    PrintSettingsConvertor.applyTo(globalPrintSettings.get(), printSettings.get());
                }
            });
            try {
                // Uses the proxied nsIWebBrowserPrint together with the browser's content DOM
                // window; completion is reported to webProgressListener.
                webBrowserPrint.printPreview(globalPrintSettings.get(),
                        webBrowser.getContentDOMWindow(), webProgressListener);
            } catch (XPCOMException e) {
                // The hint is logged only when the message contains this code; every
                // XPCOMException is rethrown as a RuntimeException.
                if (e.getMessage().contains("0x8048000e")) {
                    logger.error("There must be at least one printer available to show Print Preview");
                }
                throw new RuntimeException(e);
            }
            // XPCOM.lock() should block current thread until onStateChange(STATE_STOP) callback is
            // received.
            while (!printPreviewMode.get()) {
                XPCOM.lock();
            }
            // Read through the proxy after loading has finished, so later
            // getPrintPreviewPageNumbers calls return this value.
            printPreviewPageCount.set(webBrowserPrint.getPrintPreviewNumPages());
        } else if (printPreviewMode.get()) {
            // Leaves preview first and then clears the flag, so the next preview request is not
            // skipped.
            webBrowserPrint.exitPrintPreview();
            printPreviewMode.set(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updatePrintPreview() {
        // Outside preview the first call does nothing, so this simply enters preview; inside
        // preview it rebuilds the preview with the current settings.
        setPrintPreviewMode(false);
        setPrintPreviewMode(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showPageSetupDialog() {
        // The observer ignores all notifications and answers queryInterface, so XPCOM can accept
        // it as an nsIObserver.
        final nsIObserver observer = new nsIObserver() {
            @Override
            public void observe(nsISupports subject, String topic, String data) {
            }

            @Override
            public nsISupports queryInterface(String iid) {
                return Mozilla.queryInterface(this, iid);
            }
        };
        // Runs asynchronously; the observer is registered for the "Ok" topic as a weak reference
        // before the dialog is requested.
        XPCOM.invokeLater(new Runnable() {
            @Override
            public void run() {
                proxyObjectManager.proxyForService("@mozilla.org/observer-service;1",
                        nsIObserverService.class).addObserver(observer,
                        "Ok", true);
                try {
                    // The dialog edits the shared native settings object in place, so
                    // getCurrentPrintSettings picks up any change; failures are swallowed.
                    printingPromptService.showPageSetup(webBrowser.getContentDOMWindow(),
                            globalPrintSettings.get(), observer);
                } catch (XPCOMException e) {
                    // Failures of the page setup dialog are ignored.
                }
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void showPrinterProperties(String printerName) {
        // Always throws, whatever printer name is given.
        throw new RuntimeException("The showPrinterProperties not available since " +
                "JxBrowser 1.0. Use Win/Mac/Tux pack or AWT functionality instead");
    }
}
