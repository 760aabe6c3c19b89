/*
 * Reports whether the Mozilla engine can run here: on Windows only on a 32-bit platform with a
 * 32-bit JVM, on Linux always, and on macOS only with a 32-bit JVM.
 */
package com.teamdev.jxbrowser.mozilla;

import com.jniwrapper.PlatformContext;
import com.teamdev.jxbrowser.BrowserType;

public class MozillaBrowserType extends BrowserType {

    public boolean isSupported() {
        return PlatformContext.isWindows() && PlatformContext.isX32() && is32Bit()
                || PlatformContext.isLinux() || PlatformContext.isMacOS() && is32Bit()
                ;
    }

    private static boolean is32Bit() {
        // Reads the JVM's data-model property; "32" means a 32-bit JVM.
        return System.getProperty("sun.arch.data.model").equals("32"); //NON-NLS
    }

    public String getName() {
        return "Mozilla"; //NON-NLS
    }
}
