package com.teamdev.jxbrowser;

import com.teamdev.jxbrowser.proxy.impl.CommonProxyConfig;

/**
 * Settings shared by all browsers: the proxy configuration and the manager asked when a page
 * opens a new window.
 */
public class BrowserServices {
    private static final BrowserServices instance = new BrowserServices();

    private final CommonProxyConfig proxyConfig = new CommonProxyConfig();
    private volatile NewWindowManager newWindowManager;

    public static BrowserServices getInstance() {
        return instance;
    }

    private BrowserServices() {
    }

    public CommonProxyConfig getProxyConfig() {
        return proxyConfig;
    }

    /**
     * Null until set; without a manager no new window is opened.
     */
    public NewWindowManager getNewWindowManager() {
        return newWindowManager;
    }

    public void setNewWindowManager(NewWindowManager newWindowManager) {
        this.newWindowManager = newWindowManager;
    }
}
