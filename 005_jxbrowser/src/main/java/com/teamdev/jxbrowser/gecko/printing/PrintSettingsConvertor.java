package com.teamdev.jxbrowser.gecko.printing;

import org.mozilla.interfaces.nsIPrintSettings;

/**
 * Converts between the engine's print settings and PrintSettings. Only a shape here, as
 * PrintSettings carries no values.
 */
public class PrintSettingsConvertor {

    public static PrintSettings toPrintSettings(nsIPrintSettings settings) {
        return new PrintSettings();
    }

    public static void applyTo(nsIPrintSettings target, PrintSettings settings) {
    }
}
