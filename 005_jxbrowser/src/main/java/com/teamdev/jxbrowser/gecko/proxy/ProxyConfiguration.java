/*
 * Describes the proxy settings an embedder can read and change: a connection type as an int, a
 * host and port for each protocol, the SOCKS version, a skip list, an auto-config URL and a share
 * flag. It also holds one PoxyAuthenticationHandler per ProxyServerType. ProxyConfigurationImpl
 * stores the settings in browser preferences.
 */
package com.teamdev.jxbrowser.gecko.proxy;

/**
 * Interface which provides access to proxy configuration.
 *
 */
public interface ProxyConfiguration {
    /**
     * These are plain int values. setType takes any int and does not restrict it to them.
     */
    int DIRECT = 0;
    int MANUAL = 1;
    int PAC = 2;
    int WPAD = 4;

    void setPoxyAuthenticationHandler(ProxyServerType protocol, PoxyAuthenticationHandler proxyAuthenticationHandler);

    PoxyAuthenticationHandler getProxyAuthenticationHandler(ProxyServerType protocol);

    String getAutoConfigUrl();

    void setAutoConfigUrl(String autoConfigUrl);

    String getFtpHost();

    void setFtpHost(String ftpHost);

    int getFtpPort();

    void setFtpPort(int ftpPort);

    String getGopherHost();

    void setGopherHost(String gopherHost);

    int getGopherPort();

    void setGopherPort(int gopherPort);

    String getHttpHost();

    void setHttpHost(String httpHost);

    int getHttpPort();

    void setHttpPort(int httpPort);

    String getSkipProxyFor();

    void setSkipProxyFor(String skipProxyFor);

    String getSocksHost();

    void setSocksHost(String socksHost);

    int getSocksPort();

    void setSocksPort(int socksPort);

    int getSocksVersion();

    void setSocksVersion(int socksVersion);

    String getSslHost();

    void setSslHost(String sslHost);

    int getSslPort();

    void setSslPort(int sslPort);

    int getType();

    void setType(int type);

    boolean getShareProxySettings();

    void setShareProxySettings(boolean toShare);
}
