/*
 * Part of the Gecko engine stand-in: the print settings service
 * (@mozilla.org/gfx/printsettings-service;1) and its settings. The default printer is Java's
 * default print service; settings are saved to and read from the print.* preferences.
 */
package stubs.gecko;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.interfaces.nsIPrintSettings;
import org.mozilla.interfaces.nsIPrintSettingsService;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

public class PrintSettingsService extends Supports implements nsIPrintSettingsService {

  private final Settings global = new Settings();

  public nsIPrintSettings getGlobalPrintSettings() {
    return global;
  }

  public void initPrintSettingsFromPrinter(String aPrinterName, nsIPrintSettings aPrintSettings) {
    settings(aPrintSettings).printerName = aPrinterName;
  }

  /** Reads print.print_silent and print.show_print_progress (per printer with the prefix). */
  public void initPrintSettingsFromPrefs(nsIPrintSettings aPrintSettings, boolean aUsePrinterNamePrefix, long aFlags) {
    Settings s = settings(aPrintSettings);
    nsIPrefBranch prefs = branch(s, aUsePrinterNamePrefix);
    try {
      s.silent = prefs.getBoolPref("print_silent");
    } catch (XPCOMException e) {
      // not saved: the setting stays
    }
    try {
      s.showProgress = prefs.getBoolPref("show_print_progress");
    } catch (XPCOMException e) {
      // not saved: the setting stays
    }
  }

  public void savePrintSettingsToPrefs(nsIPrintSettings aPrintSettings, boolean aUsePrinterNamePrefix, long aFlags) {
    Settings s = settings(aPrintSettings);
    nsIPrefBranch prefs = branch(s, aUsePrinterNamePrefix);
    prefs.setBoolPref("print_silent", s.silent ? 1 : 0);
    prefs.setBoolPref("show_print_progress", s.showProgress ? 1 : 0);
  }

  /** Java's default print service, or "" when there is none. */
  public String getDefaultPrinterName() {
    PrintService service = PrintServiceLookup.lookupDefaultPrintService();
    return service == null ? "" : service.getName();
  }

  private static nsIPrefBranch branch(Settings s, boolean usePrinterName) {
    nsIPrefService prefs = (nsIPrefService) Mozilla.getInstance().getServiceManager()
      .getServiceByContractID("@mozilla.org/preferences-service;1", nsIPrefService.NS_IPREFSERVICE_IID);
    return prefs.getBranch(usePrinterName && s.printerName != null ? "print.printer_" + s.printerName + "." : "print.");
  }

  static Settings settings(nsIPrintSettings s) {
    if (!(s instanceof Settings)) {
      throw new XPCOMException(WebBrowser.NS_ERROR_INVALID_ARG, "Not print settings of this engine: " + s);
    }
    return (Settings) s;
  }

  /** Print settings: the printer and whether printing is silent and shows progress. */
  static final class Settings extends Supports implements nsIPrintSettings {
    volatile String printerName;
    volatile boolean silent;
    volatile boolean showProgress = true;

    /** Silent printing: no dialog and no progress window. */
    public void setupSilentPrinting() {
      silent = true;
      showProgress = false;
    }

    public void setPrintSilent(boolean aPrintSilent) {
      silent = aPrintSilent;
    }

    public void setShowPrintProgress(boolean aShowPrintProgress) {
      showProgress = aShowPrintProgress;
    }
  }
}
