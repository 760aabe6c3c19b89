/*
 * Sets up Gecko print settings on Linux from the default printer that the Java print service
 * reports, then makes printing silent with no progress dialog.
 */
package com.teamdev.jxbrowser.mozilla;

import java.awt.print.PrinterJob;

import javax.print.PrintService;

import org.mozilla.interfaces.nsIPrintSettings;
import org.mozilla.interfaces.nsIPrintSettingsService;

public class MozillaPrintingLinux extends MozillaPrinting {
    public MozillaPrintingLinux(MozillaBrowser browser) {
        super(browser);
    }

    protected nsIPrintSettings configurePrintSettings(nsIPrintSettings printSettings) {
        // A missing or empty printer name ends printing with IllegalStateException before any
        // print event is fired.
        if (!hasDefaultPrinter()) {
            throw new IllegalStateException("Cannot find a default printer name.");
        }

        String printerName = getDefaultPrinterName();
        nsIPrintSettingsService printSettingsService = getPrintSettingsService();
        // Has the settings service fill the settings for the named printer before the silent flags
        // are applied.
        printSettingsService.initPrintSettingsFromPrinter(printerName, printSettings);

        // Silent mode with no progress display, so the job runs without dialogs.
        printSettings.setPrintSilent(true);
        printSettings.setShowPrintProgress(false);
        return printSettings;
    }

    private String getDefaultPrinterName() {
        PrinterJob printerJob = PrinterJob.getPrinterJob();
        PrintService printService = printerJob.getPrintService();
        // Null when Java reports no print service, which hasDefaultPrinter treats as having no
        // printer.
        return printService == null ? null : printService.getName();
    }

    private boolean hasDefaultPrinter() {
        String printerName = getDefaultPrinterName();
        return printerName != null && printerName.length() > 0;
    }
}
