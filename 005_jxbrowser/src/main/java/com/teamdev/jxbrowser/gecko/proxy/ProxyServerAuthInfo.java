/*
 * Holds the proxy user name and password that a proxy handler returns. Either may be null, and
 * promptAuth treats the login as obtained when at least one is set.
 */
package com.teamdev.jxbrowser.gecko.proxy;

/**
 * The utility class, contains settings for proxy authentication.
 *
 */
public class ProxyServerAuthInfo {
    private final String userName;
    private final String password;

    public ProxyServerAuthInfo(String userName, String password) {
       this.userName = userName;
       this.password = password ;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
