/*
 * Sets up Windows printing the way the Linux class does, except that the default printer name
 * comes from Gecko's print settings service rather than the Java print service.
 */
package com.teamdev.jxbrowser.mozilla;

import org.mozilla.interfaces.nsIPrintSettings;
import org.mozilla.interfaces.nsIPrintSettingsService;

public class MozillaPrintingWindows extends MozillaPrinting {
    public MozillaPrintingWindows(MozillaBrowser browser) {
        super(browser);
    }

    protected nsIPrintSettings configurePrintSettings(nsIPrintSettings printSettings) {
        if (!hasDefaultPrinter()) {
            throw new IllegalStateException("Cannot find a default printer name.");
        }

        String printerName = getDefaultPrinterName();
        nsIPrintSettingsService printSettingsService = getPrintSettingsService();
        printSettingsService.initPrintSettingsFromPrinter(printerName, printSettings);

        printSettings.setPrintSilent(true);
        printSettings.setShowPrintProgress(false);
        return printSettings;
    }

    private String getDefaultPrinterName() {
        return getPrintSettingsService().getDefaultPrinterName();
    }

    private boolean hasDefaultPrinter() {
        // A null or empty name from the service counts as having no printer.
        String printerName = getPrintSettingsService().getDefaultPrinterName();
        return printerName != null && printerName.length() > 0;
    }

}
