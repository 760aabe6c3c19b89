/*
 * Picks the MozillaPrinting subclass for the running platform, checking Windows, then macOS, then
 * Linux.
 */
package com.teamdev.jxbrowser.mozilla;

import com.jniwrapper.PlatformContext;

public class MozillaPrintingFactory {
    public MozillaPrinting create(MozillaBrowser browser) {
        if (PlatformContext.isWindows()) {
            return new MozillaPrintingWindows(browser);
        }
        if (PlatformContext.isMacOS()) {
            return new MozillaPrintingMac(browser);
        }
        if (PlatformContext.isLinux()) {
            return new MozillaPrintingLinux(browser);
        }
        // Any other platform gets null, which callers must handle.
        return null;
    }
}
