/*
 * An immutable cookie value: the constructor takes every field and each getter returns it
 * unchanged. No argument is checked, so nulls, an empty name or any expiry number pass through to
 * whoever reads the cookie next, such as a cookie storage.
 */
package com.teamdev.jxbrowser.cookie;

/**
 * A cookie as the API hands it out and takes it in.
 */
public class HttpCookie {
    private final String name;
    private final String value;
    private final String domain;
    private final String path;
    /**
     * Stored exactly as passed, with no unit conversion; the separate session flag is independent
     * of it, so a session cookie still carries whatever expiry value it was built with.
     */
    private final long expiresDate;
    private final boolean secure;
    private final boolean httpOnly;
    private final boolean session;

    public HttpCookie(String name, String value, String domain, String path, long expiresDate,
                      boolean secure, boolean httpOnly, boolean session) {
        this.name = name;
        this.value = value;
        this.domain = domain;
        this.path = path;
        this.expiresDate = expiresDate;
        this.secure = secure;
        this.httpOnly = httpOnly;
        this.session = session;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDomain() {
        return domain;
    }

    public String getPath() {
        return path;
    }

    public long getExpiresDate() {
        return expiresDate;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isHttpOnly() {
        return httpOnly;
    }

    public boolean isSession() {
        return session;
    }
}
