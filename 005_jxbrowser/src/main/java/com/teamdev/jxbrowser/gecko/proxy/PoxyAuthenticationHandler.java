package com.teamdev.jxbrowser.gecko.proxy;

/**
 * Interface which must be implemented by Object that handles authorization to proxy requests.
 *
 */
public interface PoxyAuthenticationHandler {
    /**
     * Handles authentication request.
     *
     * @return ProxyServerAuthInfo which was filled by user or <code>null</code> if need show dialog 
     */
    ProxyServerAuthInfo authenticationRequired();
}
