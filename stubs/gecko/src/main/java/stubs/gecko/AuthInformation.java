/*
 * Part of the Gecko engine stand-in: what an authentication prompt is asked for and fills in
 * (user name, password, domain) for a server or a proxy.
 */
package stubs.gecko;

import org.mozilla.interfaces.nsIAuthInformation;
import org.mozilla.xpcom.internal.Supports;

public class AuthInformation extends Supports implements nsIAuthInformation {

  private final long flags;
  private volatile String domain = "";
  private volatile String username = "";
  private volatile String password = "";

  AuthInformation(long flags) {
    this.flags = flags;
  }

  public long getFlags() {
    return flags;
  }

  public String getDomain() {
    return domain;
  }

  public void setDomain(String aDomain) {
    domain = aDomain;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String aUsername) {
    username = aUsername;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String aPassword) {
    password = aPassword;
  }
}
