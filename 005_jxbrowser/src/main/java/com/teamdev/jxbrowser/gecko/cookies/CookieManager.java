/*
 * Wraps the engine's cookie manager, reached through a proxy from ProxyObjectManager, and converts
 * between the engine's cookie objects and Cookie. Reads go through an engine enumerator, which
 * toCookies drains into a new list by calling toCookie on each element. Writes pass Cookie fields
 * straight to the engine.
 */
package com.teamdev.jxbrowser.gecko.cookies;

import com.teamdev.jxbrowser.gecko.xpcom.ProxyObjectManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.mozilla.interfaces.nsICookie;
import org.mozilla.interfaces.nsICookie2;
import org.mozilla.interfaces.nsICookieManager2;
import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsISimpleEnumerator;
import org.mozilla.xpcom.Mozilla;

/**
 * Wrapper class for nsICookieManager2 interface
 */
public final class CookieManager {


  private final nsICookieManager2 cookieManager;

  public CookieManager() {
    cookieManager = ProxyObjectManager.getInstance().proxyForService(
        "@mozilla.org/cookiemanager;1", nsICookieManager2.class);
  }

  public void setCookie(Cookie cookie) {
    // The two boxed getters are unboxed here, and they cannot return null because the fields
    // behind them are primitive.
    cookieManager.add(cookie.getDomain(), cookie.getDomainsPath(), cookie.getName(), cookie.getValue(),
        cookie.isSecure(), cookie.isHttpOnly(), cookie.isSession(), cookie.getExpiry());
  }

  public void importCookies(File file) {
    try {
      // The canonical path resolves relative parts before the engine opens the file. Any failure,
      // including an I/O error from getCanonicalPath, is rethrown as an unchecked
      // RuntimeException.
      nsILocalFile cookiesFile = Mozilla.getInstance().newLocalFile(file.getCanonicalPath(), true);
      cookieManager.importCookies(cookiesFile);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public int getCookiesCount(String host) {
    return (int) cookieManager.countCookiesFromHost(host);
  }


  public void remove(String host, String name, String path, boolean blocked) {
    cookieManager.remove(host, name, path, blocked);
  }

  public List<Cookie> getAllCookies() {
    return toCookies(cookieManager.getEnumerator());
  }

  public List<Cookie> getCookiesFromHost(String host) {
    return toCookies(cookieManager.getCookiesFromHost(host));
  }

  /**
   * Consumes the enumerator in a single pass. An empty enumerator yields an empty list, not null.
   */
  private List<Cookie> toCookies(nsISimpleEnumerator enumerator) {
    List<Cookie> cookies = new ArrayList<Cookie>();
    while (enumerator.hasMoreElements()) {
      nsICookie moc = (nsICookie) enumerator.getNext().queryInterface(nsICookie.NS_ICOOKIE_IID);
      cookies.add(toCookie(moc));
    }
    return cookies;
  }

  private Cookie toCookie(nsICookie moc) {
    Cookie cookie = new Cookie();
    cookie.setDomain(moc.getHost());
    cookie.setDomainsPath(moc.getPath());
    cookie.setName(moc.getName());
    cookie.setValue(moc.getValue());
    cookie.setSecure(moc.getIsSecure());
    // httpOnly and session come only from nsICookie2, so each element must support both
    // interfaces.
    nsICookie2 moc2 = (nsICookie2) moc.queryInterface(nsICookie2.NS_ICOOKIE2_IID);
    cookie.setHttpOnly(moc2.getIsHttpOnly());
    // The engine's expiry is cast to long to fit the Cookie field.
    cookie.setExpiry((long) moc.getExpires());
    cookie.setSession(moc2.getIsSession());
    return cookie;
  }

  public void removeAll() {
    cookieManager.removeAll();
  }
}
