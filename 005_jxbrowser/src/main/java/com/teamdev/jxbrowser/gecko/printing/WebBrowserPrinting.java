/*
 * Declares the printing operations of a browser. They cover choosing print settings from the
 * default printer, a named printer or a PrintSettings, and listing printers. They also cover
 * printing with a PrintProgressListener, and turning, paging and updating print preview.
 */
package com.teamdev.jxbrowser.gecko.printing;

import java.util.List;

/**
 * Printing and print preview of a browser's page.
 */
public interface WebBrowserPrinting {

    void initPrintSettingsFromDefaultPrinter();

    void initPrintSettingsFromPrinter(String printerName);

    void initPrintSettings(PrintSettings printSettings);

    String getDefaultPrinterName();

    PrintSettings getCurrentPrintSettings();

    List<String> getAvailablePrintersNames();

    int getPrintPreviewPageNumbers();

    boolean isPrintPreviewMode();

    void print(PrintProgressListener progressListener);

    void printPreviewNavigate(short navigationType, int pageNumber);

    void setPrintPreviewMode(boolean printPreview);

    void updatePrintPreview();

    void showPageSetupDialog();

    void showPrinterProperties(String printerName);
}
