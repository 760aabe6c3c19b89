/*
 * Part of the Gecko engine stand-in: the cookie manager (@mozilla.org/cookiemanager;1). Cookies
 * are kept by host, path and name; a host starting with "." is a domain cookie that its
 * subdomains get too. Expiry is in seconds since the epoch; a cookie past its expiry is gone.
 * HTTP loads store the cookies of Set-Cookie headers and send the matching ones.
 */
package stubs.gecko;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.mozilla.interfaces.nsICookie2;
import org.mozilla.interfaces.nsICookieManager2;
import org.mozilla.interfaces.nsIFile;
import org.mozilla.interfaces.nsISimpleEnumerator;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

public class CookieService extends Supports implements nsICookieManager2 {

  /** NS_ERROR_FAILURE: the enumeration has no more elements. */
  static final long NS_ERROR_FAILURE = 0x80004005L;

  private final List<Cookie> cookies = new ArrayList<Cookie>();

  static CookieService get() {
    return (CookieService) Mozilla.getInstance().getServiceManager()
      .getServiceByContractID("@mozilla.org/cookiemanager;1", NS_ICOOKIEMANAGER2_IID);
  }

  private static long now() {
    return System.currentTimeMillis() / 1000;
  }

  /** A cookie with the same host, path and name is replaced; an expired one only removes it. */
  public synchronized void add(String aDomain, String aPath, String aName, String aValue, boolean aIsSecure,
                               boolean aIsHttpOnly, boolean aIsSession, long aExpiry) {
    removeMatching(aDomain, aName, aPath);
    if (aIsSession || aExpiry > now()) {
      cookies.add(new Cookie(aDomain.toLowerCase(Locale.ROOT), aPath == null || aPath.isEmpty() ? "/" : aPath, aName,
        aValue, aIsSecure, aIsHttpOnly, aIsSession, aIsSession ? 0 : aExpiry));
    }
  }

  /** Reads a cookies.txt file: host, domain flag, path, secure, expiry, name, value per line. */
  public void importCookies(nsIFile aCookieFile) {
    List<String> lines;
    try {
      lines = Files.readAllLines(new File(aCookieFile.getPath()).toPath(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new XPCOMException(Content.NS_ERROR_FILE_NOT_FOUND, "Cannot read " + aCookieFile.getPath());
    }
    for (String line : lines) {
      boolean httpOnly = line.startsWith("#HttpOnly_");
      if (httpOnly) {
        line = line.substring("#HttpOnly_".length());
      }
      String[] f = line.split("\t");
      if (line.startsWith("#") || f.length < 7) {
        continue;
      }
      long expiry = Long.parseLong(f[4].trim());
      add(f[0], f[2], f[5], f[6], "TRUE".equalsIgnoreCase(f[3]), httpOnly, expiry == 0, expiry);
    }
  }

  public synchronized long countCookiesFromHost(String aHost) {
    return fromHost(aHost).size();
  }

  public nsISimpleEnumerator getCookiesFromHost(String aHost) {
    return new Enumerator(fromHost(aHost));
  }

  public synchronized nsISimpleEnumerator getEnumerator() {
    purge();
    return new Enumerator(new ArrayList<Cookie>(cookies));
  }

  public synchronized void remove(String aDomain, String aName, String aPath, boolean aBlocked) {
    removeMatching(aDomain, aName, aPath);
  }

  public synchronized void removeAll() {
    cookies.clear();
  }

  private void removeMatching(String host, String name, String path) {
    for (Iterator<Cookie> i = cookies.iterator(); i.hasNext(); ) {
      Cookie c = i.next();
      if (c.host.equalsIgnoreCase(host) && c.name.equals(name) && c.path.equals(path == null || path.isEmpty() ? "/" : path)) {
        i.remove();
      }
    }
  }

  private void purge() {
    long now = now();
    for (Iterator<Cookie> i = cookies.iterator(); i.hasNext(); ) {
      Cookie c = i.next();
      if (!c.session && c.expiry <= now) {
        i.remove();
      }
    }
  }

  /** The cookies a request to the host gets: its own and those of the domains above it. */
  private synchronized List<Cookie> fromHost(String host) {
    purge();
    List<Cookie> list = new ArrayList<Cookie>();
    for (Cookie c : cookies) {
      if (c.matchesHost(host)) {
        list.add(c);
      }
    }
    return list;
  }

  /** The Cookie header value for a request, or null. */
  synchronized String cookieHeader(URI uri, boolean secure) {
    StringBuilder header = new StringBuilder();
    for (Cookie c : fromHost(uri.getHost())) {
      if ((!c.secure || secure) && uri.getPath().startsWith(c.path)) {
        header.append(header.length() == 0 ? "" : "; ").append(c.name).append('=').append(c.value);
      }
    }
    return header.length() == 0 ? null : header.toString();
  }

  /** Stores the cookies of a response's Set-Cookie header. */
  void setCookies(URI uri, String setCookie) {
    for (String line : setCookie.split("\n")) {
      for (java.net.HttpCookie h : java.net.HttpCookie.parse(line)) {
        store(uri, h);
      }
    }
  }

  private void store(URI uri, java.net.HttpCookie h) {
    {
      String host = h.getDomain() == null ? uri.getHost()
        : h.getDomain().startsWith(".") ? h.getDomain() : "." + h.getDomain();
      long maxAge = h.getMaxAge();
      add(host, h.getPath() == null ? "/" : h.getPath(), h.getName(), h.getValue(), h.getSecure(), h.isHttpOnly(),
        maxAge < 0, maxAge < 0 ? 0 : now() + maxAge);
    }
  }

  /** A cookie (nsICookie2). */
  static final class Cookie extends Supports implements nsICookie2 {
    final String host;
    final String path;
    final String name;
    final String value;
    final boolean secure;
    final boolean httpOnly;
    final boolean session;
    final long expiry;

    Cookie(String host, String path, String name, String value, boolean secure, boolean httpOnly, boolean session,
           long expiry) {
      this.host = host;
      this.path = path;
      this.name = name;
      this.value = value;
      this.secure = secure;
      this.httpOnly = httpOnly;
      this.session = session;
      this.expiry = expiry;
    }

    boolean matchesHost(String requestHost) {
      String h = requestHost.toLowerCase(Locale.ROOT);
      if (host.startsWith(".")) {
        return h.equals(host.substring(1)) || h.endsWith(host);
      }
      return h.equals(host);
    }

    public String getHost() {
      return host;
    }

    public String getPath() {
      return path;
    }

    public String getName() {
      return name;
    }

    public String getValue() {
      return value;
    }

    public boolean getIsSecure() {
      return secure;
    }

    public double getExpires() {
      return expiry;
    }

    public boolean getIsSession() {
      return session;
    }

    public boolean getIsHttpOnly() {
      return httpOnly;
    }
  }

  /** Enumerates a snapshot of cookies. */
  static final class Enumerator extends Supports implements nsISimpleEnumerator {
    private final Iterator<? extends nsISupports> items;

    Enumerator(List<? extends nsISupports> items) {
      this.items = items.iterator();
    }

    public boolean hasMoreElements() {
      return items.hasNext();
    }

    public nsISupports getNext() {
      if (!items.hasNext()) {
        throw new XPCOMException(NS_ERROR_FAILURE, "No more elements");
      }
      return items.next();
    }
  }
}
