package com.teamdev.jxbrowser.proxy;

/**
 * The kinds of proxy server.
 */
public enum ServerType {
    HTTP, SSL, FTP, GOPHER, SOCKS
}
