package com.teamdev.jxbrowser.proxy.impl;

import com.teamdev.jxbrowser.proxy.ProxyServer;
import com.teamdev.jxbrowser.proxy.ServerType;

import java.net.URL;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The proxy settings shared by all browsers. Each setting is handed to the listeners, which apply
 * it to their engine.
 */
public class CommonProxyConfig {
    private final List<ProxyConfigurationListener> listeners = new CopyOnWriteArrayList<ProxyConfigurationListener>();

    public void addListener(ProxyConfigurationListener listener) {
        listeners.add(listener);
    }

    public void setDirectConnection() {
        for (ProxyConfigurationListener listener : listeners) {
            listener.directConnectionApplied();
        }
    }

    public void setAutoDetect() {
        for (ProxyConfigurationListener listener : listeners) {
            listener.autoDetectApplied();
        }
    }

    public void setAutoConfigURL(URL configurationUrl) {
        for (ProxyConfigurationListener listener : listeners) {
            listener.autoConfigURLApplied(configurationUrl);
        }
    }

    /**
     * Manual configuration with the given server per type.
     */
    public void setProxy(Map<ServerType, ProxyServer> servers) {
        Map<ServerType, ProxyServer> copy = new EnumMap<ServerType, ProxyServer>(servers);
        for (ProxyConfigurationListener listener : listeners) {
            listener.manualConfigApplied(copy);
        }
    }

    /**
     * The hosts reached without a proxy, as the engine's list (e.g. "localhost, 127.0.0.1").
     */
    public void setProxyExceptions(String exceptions) {
        for (ProxyConfigurationListener listener : listeners) {
            listener.proxyExceptionsApplied(exceptions);
        }
    }
}
