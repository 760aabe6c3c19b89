/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIPrintSettings (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIPrintSettings extends nsISupports {

  String NS_IPRINTSETTINGS_IID =
    "{f1094df6-ce0e-42c9-9847-2f663172c38d}";

  void setupSilentPrinting();

  void setPrintSilent(boolean aPrintSilent);

  void setShowPrintProgress(boolean aShowPrintProgress);

}
