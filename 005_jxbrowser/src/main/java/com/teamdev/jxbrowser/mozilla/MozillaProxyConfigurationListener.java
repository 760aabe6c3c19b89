/*
 * Copies the proxy choices reported through ProxyConfigurationListener into the ProxyConfiguration
 * returned by ProxyConfigurationImpl.getInstance. Each callback writes one group of fields: PAC
 * with its URL, WPAD auto-detection, a direct connection, the bypass list, or manual mode with
 * per-protocol hosts and ports.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.gecko.proxy.ProxyConfiguration;
import com.teamdev.jxbrowser.gecko.proxy.ProxyConfigurationImpl;
import com.teamdev.jxbrowser.proxy.ProxyServer;
import com.teamdev.jxbrowser.proxy.ServerType;
import com.teamdev.jxbrowser.proxy.impl.ProxyConfigurationListener;

import java.net.URL;
import java.util.Map;

public class MozillaProxyConfigurationListener implements ProxyConfigurationListener {

    /**
     * Taken from getInstance, so this listener writes to whatever object that call returns rather
     * than to one it owns.
     */
    private final ProxyConfiguration configuration = ProxyConfigurationImpl.getInstance();

    @Override
    public void autoConfigURLApplied(URL configurationUrl) {
        // Only the type and the URL string are written here.
        configuration.setType(ProxyConfiguration.PAC);
        configuration.setAutoConfigUrl(configurationUrl.toString());
    }

    @Override
    public void proxyExceptionsApplied(String exceptions) {
        // The exception string is passed through unchanged.
        configuration.setSkipProxyFor(exceptions);
    }

    @Override
    public void autoDetectApplied() {
        configuration.setType(ProxyConfiguration.WPAD);
    }

    @Override
    public void directConnectionApplied() {
        configuration.setType(ProxyConfiguration.DIRECT);
    }

    @Override
    public void manualConfigApplied(Map<ServerType, ProxyServer> configuration) {
        // Only the five listed server types are written, and this method leaves the host and port
        // of any type missing from the map as they were.
        this.configuration.setType(ProxyConfiguration.MANUAL);

        for (Map.Entry<ServerType, ProxyServer> entry : configuration.entrySet()) {
            ServerType serverType = entry.getKey();
            if (serverType == ServerType.HTTP) {
                this.configuration.setHttpHost(entry.getValue().getHost());
                this.configuration.setHttpPort(entry.getValue().getPort());
            } else if (serverType == ServerType.SSL) {
                this.configuration.setSslHost(entry.getValue().getHost());
                this.configuration.setSslPort(entry.getValue().getPort());
            } else if (serverType == ServerType.FTP) {
                this.configuration.setFtpHost(entry.getValue().getHost());
                this.configuration.setFtpPort(entry.getValue().getPort());
            } else if (serverType == ServerType.GOPHER) {
                this.configuration.setGopherHost(entry.getValue().getHost());
                this.configuration.setGopherPort(entry.getValue().getPort());
            } else if (serverType == ServerType.SOCKS) {
                this.configuration.setSocksHost(entry.getValue().getHost());
                this.configuration.setSocksPort(entry.getValue().getPort());
            }
        }
    }
}
