/*
 * Callbacks CommonProxyConfig makes, one per setter, on each registered listener in the setter's
 * thread. manualConfigApplied receives an EnumMap copy of the caller's map.
 */
package com.teamdev.jxbrowser.proxy.impl;

import com.teamdev.jxbrowser.proxy.ProxyServer;
import com.teamdev.jxbrowser.proxy.ServerType;

import java.net.URL;
import java.util.Map;

/**
 * Told each proxy setting applied to a {@link CommonProxyConfig}.
 */
public interface ProxyConfigurationListener {

    void autoConfigURLApplied(URL configurationUrl);

    void proxyExceptionsApplied(String exceptions);

    void autoDetectApplied();

    void directConnectionApplied();

    void manualConfigApplied(Map<ServerType, ProxyServer> servers);
}
