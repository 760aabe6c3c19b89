/*
 * Makes macOS printing silent with no progress dialog and leaves the printer choice in the global
 * settings untouched.
 */
package com.teamdev.jxbrowser.mozilla;

import org.mozilla.interfaces.nsIPrintSettings;

public class MozillaPrintingMac extends MozillaPrinting {
    
    public MozillaPrintingMac(MozillaBrowser browser){
        super(browser);
    }

    protected nsIPrintSettings configurePrintSettings(nsIPrintSettings printSettings) {
        printSettings.setPrintSilent(true);
        printSettings.setShowPrintProgress(false);
        return printSettings;
    }

}
