/*
 * Serializable value object for one cookie, filled either by the full constructor or by the
 * setters, as CookieManager does when it reads cookies from the engine. equals and hashCode both
 * use all eight fields. Two cookies are equal only when domain, path, name, value, the three flags
 * and expiry all match, and a null string field equals only another null.
 */
package com.teamdev.jxbrowser.gecko.cookies;

import java.io.Serializable;

public class Cookie implements Serializable {

  /**
   * The host (possibly) starting with a '.'
   */
  private String domain;

  /**
   * The path for which the cookie is valid
   */
  private String domainsPath;

  /**
   * The name of the cookie
   */
  private String name;

  /**
   * The value of the cookie
   */
  private String value;

  /**
   * If true, cookie will only be transmitted for https
   */
  private boolean secure;

  /**
   * If true, cookie should not be exposed to client side code
   */
  private boolean httpOnly;

  /**
   * If true, cookie is a session only cookie
   */
  private boolean session;

  /**
   * Expiration time
   */
  private long expiry;

  /**
   * Kept fixed so that serialized forms stay readable across builds as long as the fields remain
   * compatible.
   */
  private static final long serialVersionUID = 5888177264231436526L;

  /**
   * Leaves the strings null, the flags false and expiry 0, so callers set the fields one by one.
   */
  public Cookie() {
  }

  public Cookie(String domain, String domainsPath, String name, String value, boolean secure,
          boolean httpOnly, boolean session, long expiry) {
    super();
    this.domain = domain;
    this.domainsPath = domainsPath;
    this.expiry = expiry;
    this.httpOnly = httpOnly;
    this.name = name;
    this.secure = secure;
    this.session = session;
    this.value = value;
  }

  public String getDomain() {
    return domain;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public String getDomainsPath() {
    return domainsPath;
  }

  public void setDomainsPath(String domainsPath) {
    this.domainsPath = domainsPath;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public boolean isSecure() {
    return secure;
  }

  public void setSecure(boolean secure) {
    this.secure = secure;
  }

  /**
   * The primitive field is boxed on return, so the result is never null.
   */
  public Boolean isHttpOnly() {
    return httpOnly;
  }

  public void setHttpOnly(boolean httpOnly) {
    this.httpOnly = httpOnly;
  }

  public Boolean isSession() {
    return session;
  }

  public void setSession(boolean session) {
    this.session = session;
  }

  public long getExpiry() {
    return expiry;
  }

  public void setExpiry(long expiry) {
    this.expiry = expiry;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier hash over every field that equals compares, so equal cookies
    // always get equal hashes.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((domain == null) ? 0 : domain.hashCode());
    result = prime * result + ((domainsPath == null) ? 0 : domainsPath.hashCode());
    // Folds the high 32 bits into the low ones. For example, expiry 4294967297 (2^32+1) XOR 1
    // gives 4294967296, whose int cast adds 0.
    result = prime * result + (int) (expiry ^ (expiry >>> 32));
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    result = prime * result + (httpOnly ? 1231 : 1237);
    result = prime * result + ((name == null) ? 0 : name.hashCode());
    result = prime * result + (secure ? 1231 : 1237);
    result = prime * result + (session ? 1231 : 1237);
    result = prime * result + ((value == null) ? 0 : value.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires an exact class match rather than instanceof, so an instance of a subclass never
    // equals a plain Cookie.
    if (getClass() != obj.getClass())
      return false;
    Cookie other = (Cookie) obj;
    if (domain == null) {
      if (other.domain != null)
        return false;
    } else if (!domain.equals(other.domain))
      return false;
    if (domainsPath == null) {
      if (other.domainsPath != null)
        return false;
    } else if (!domainsPath.equals(other.domainsPath))
      return false;
    // Expiry is compared as a number even for session cookies, so two session cookies that differ
    // only in expiry are unequal.
    if (expiry != other.expiry)
      return false;
    if (httpOnly != other.httpOnly)
      return false;
    if (name == null) {
      if (other.name != null)
        return false;
    } else if (!name.equals(other.name))
      return false;
    if (secure != other.secure)
      return false;
    if (session != other.session)
      return false;
    if (value == null) {
      if (other.value != null)
        return false;
    } else if (!value.equals(other.value))
      return false;
    return true;
  }

}
