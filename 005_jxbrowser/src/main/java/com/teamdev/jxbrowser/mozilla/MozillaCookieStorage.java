/*
 * Converts between the API's HttpCookie and Gecko Cookie objects and forwards reads, writes and
 * deletions to one CookieManager owned by this storage. Reads convert every returned Gecko cookie
 * into a new list. Deletion identifies a cookie by its domain, name and path.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.cookie.HttpCookie;
import com.teamdev.jxbrowser.cookie.HttpCookieStorage;
import com.teamdev.jxbrowser.gecko.cookies.Cookie;
import com.teamdev.jxbrowser.gecko.cookies.CookieManager;

import java.util.ArrayList;
import java.util.List;

public class MozillaCookieStorage extends HttpCookieStorage {
    private final CookieManager cookieManager;

    public MozillaCookieStorage() {
        this.cookieManager = new CookieManager();
    }

    public List<HttpCookie> getCookies() {
        return toHttpCookies(cookieManager.getAllCookies());
    }

    /**
     * The cookies of the url's host.
     */
    public List<HttpCookie> getCookies(String url) {
        // Only the URL's host selects cookies. URI.create throws IllegalArgumentException for a
        // malformed URL, and a URL without a host passes null to the manager.
        return toHttpCookies(cookieManager.getCookiesFromHost(java.net.URI.create(url).getHost()));
    }

    private List<HttpCookie> toHttpCookies(List<Cookie> cookies) {
        List<HttpCookie> httpCookies = new ArrayList<HttpCookie>();
        for (Cookie cookie : cookies) {
            httpCookies.add(toHttpCookie(cookie));
        }
        return httpCookies;
    }

    public void setCookie(HttpCookie httpCookie, String url) {
        cookieManager.setCookie(toCookie(httpCookie));
    }

    /**
     * Cookies are set one at a time, so if one throws, the cookies before it stay set.
     */
    public void setCookie(List<HttpCookie> httpCookies, String url) {
        for (HttpCookie httpCookie : httpCookies) {
            setCookie(httpCookie, url);
        }
    }

    public void deleteCookie(HttpCookie httpCookie) {
        cookieManager.remove(httpCookie.getDomain(), httpCookie.getName(), httpCookie.getPath(), false);
    }

    public void deleteCookie(List<HttpCookie> httpCookies) {
        for (HttpCookie httpCookie : httpCookies) {
            deleteCookie(httpCookie);
        }
    }

    private HttpCookie toHttpCookie(Cookie cookie) {
        String name = cookie.getName();
        String value = cookie.getValue();
        String domain = cookie.getDomain();
        // The path is taken from getDomainsPath, and the expiry is copied unchanged in both
        // directions.
        String path = cookie.getDomainsPath();
        long expires = cookie.getExpiry();
        return new HttpCookie(name, value, domain, path, expires, cookie.isSecure(), cookie.isHttpOnly(), cookie.isSession());
    }

    private Cookie toCookie(HttpCookie httpCookie) {
        String name = httpCookie.getName();
        String value = httpCookie.getValue();
        String domain = httpCookie.getDomain();
        String path = httpCookie.getPath();
        long expires = httpCookie.getExpiresDate();
        // Cookie takes domain and path first, unlike HttpCookie's name-first order.
        return new Cookie(domain, path, name, value, httpCookie.isSecure(), httpCookie.isHttpOnly(),
                httpCookie.isSession(), expires);
    }
}
