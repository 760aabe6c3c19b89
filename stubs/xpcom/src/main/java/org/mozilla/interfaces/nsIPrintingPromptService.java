/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIPrintingPromptService (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

/**
 * Declares the print, progress, page-setup and printer-property dialog calls; showProgress returns
 * its out values through arrays.
 */
public interface nsIPrintingPromptService extends nsISupports {

  String NS_IPRINTINGPROMPTSERVICE_IID =
    "{75d1553d-63bf-4b5d-a8f7-e4e4cac21ba4}";

  void showPrintDialog(nsIDOMWindow parent, nsIWebBrowserPrint webBrowserPrint, nsIPrintSettings printSettings);

  void showProgress(nsIDOMWindow parent, nsIWebBrowserPrint webBrowserPrint, nsIPrintSettings printSettings, nsIObserver openDialogObserver, boolean isForPrinting, nsIWebProgressListener[] webProgressListener, nsIPrintProgressParams[] printProgressParams, boolean[] notifyOnOpen);

  void showPageSetup(nsIDOMWindow parent, nsIPrintSettings printSettings, nsIObserver aObs);

  void showPrinterProperties(nsIDOMWindow parent, String printerName, nsIPrintSettings printSettings);

}
