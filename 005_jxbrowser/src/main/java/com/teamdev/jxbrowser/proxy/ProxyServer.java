/*
 * A fixed host and port naming one proxy server; neither value is checked on construction.
 */
package com.teamdev.jxbrowser.proxy;

/**
 * A proxy server's address.
 */
public class ProxyServer {
    private final String host;
    private final int port;

    public ProxyServer(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
