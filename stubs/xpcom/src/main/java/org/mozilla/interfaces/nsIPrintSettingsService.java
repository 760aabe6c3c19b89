/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIPrintSettingsService (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIPrintSettingsService extends nsISupports {

  String NS_IPRINTSETTINGSSERVICE_IID =
    "{841387c8-72e6-484b-9296-bf6eea80d58a}";

  nsIPrintSettings getGlobalPrintSettings();

  void initPrintSettingsFromPrefs(nsIPrintSettings aPrintSettings, boolean aUsePrinterNamePrefix, long aFlags);

  void initPrintSettingsFromPrinter(String aPrinterName, nsIPrintSettings aPrintSettings);

  void savePrintSettingsToPrefs(nsIPrintSettings aPrintSettings, boolean aUsePrinterNamePrefix, long aFlags);

  String getDefaultPrinterName();

}
