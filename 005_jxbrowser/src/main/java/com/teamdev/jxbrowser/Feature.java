package com.teamdev.jxbrowser;

/**
 * Browser features that can be turned on and off through {@link Configurable}.
 */
public enum Feature {
    DOWNLOAD_IMAGES, JAVASCRIPT, PLUGINS
}
