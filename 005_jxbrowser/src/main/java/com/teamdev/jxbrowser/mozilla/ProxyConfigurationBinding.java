package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.proxy.impl.CommonProxyConfig;

/**
 * Lets the shared proxy configuration drive the engine's proxy preferences.
 */
class ProxyConfigurationBinding {
    private static CommonProxyConfig listened;

    static synchronized void bind(CommonProxyConfig config) {
        if (config != listened) {
            config.addListener(new MozillaProxyConfigurationListener());
            listened = config;
        }
    }
}
