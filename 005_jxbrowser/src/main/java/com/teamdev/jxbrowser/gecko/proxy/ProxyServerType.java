package com.teamdev.jxbrowser.gecko.proxy;

/**
 * The enum with possible types of proxy server for which need to set handler for processing of authentication.
 *
 */
public enum ProxyServerType {
    /**
     * Names must equal upper-cased URI schemes, except that HTTPS maps to SSL.
     */
    HTTP,
    SSL,
    FTP,
    GOPHER,
    SOCKS
}
