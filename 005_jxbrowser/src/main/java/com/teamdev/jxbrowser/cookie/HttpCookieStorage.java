/*
 * The engine's cookie store, read for all cookies or those of one URL, and written or deleted
 * singly or by list.
 */
package com.teamdev.jxbrowser.cookie;

import java.util.List;

/**
 * The engine's cookie store.
 */
public abstract class HttpCookieStorage {

    public abstract List<HttpCookie> getCookies();

    public abstract List<HttpCookie> getCookies(String url);

    public abstract void setCookie(HttpCookie cookie, String url);

    public abstract void setCookie(List<HttpCookie> cookies, String url);

    public abstract void deleteCookie(HttpCookie cookie);

    public abstract void deleteCookie(List<HttpCookie> cookies);
}
