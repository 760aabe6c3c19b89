/*
 * Creates MozillaBrowser instances, each over a new Gecko peer. The constructor first makes sure
 * XPCOM is running, then installs the shutdown disposer and binds the shared proxy configuration.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.Browser;
import com.teamdev.jxbrowser.BrowserFactory;
import com.teamdev.jxbrowser.BrowserServices;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

public final class MozillaBrowserFactory extends BrowserFactory {

    public MozillaBrowserFactory() {
        // XPCOM is initialized only once, and this must come before ShutdownDisposer.install() and
        // ProxyConfigurationBinding.bind().
        if (!XPCOM.isInitialized()) {
            XPCOM.initialize();
        }
        ShutdownDisposer.install();
        ProxyConfigurationBinding.bind(BrowserServices.getInstance().getProxyConfig());
    }

    /**
     * A fresh native peer is built on each call; it relies on the XPCOM setup done in the
     * constructor.
     */
    protected Browser create() {
        return new MozillaBrowser(new com.teamdev.jxbrowser.gecko.Browser());
    }
}
