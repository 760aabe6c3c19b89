package com.teamdev.jxbrowser;

import com.teamdev.jxbrowser.mozilla.MozillaBrowserType;

/**
 * A browser engine kind.
 */
public abstract class BrowserType {
    public static final BrowserType Mozilla = new MozillaBrowserType();

    /**
     * Whether the engine runs on this operating system and JVM.
     */
    public abstract boolean isSupported();

    public abstract String getName();
}
