/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIAuthInformation (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIAuthInformation extends nsISupports {

  String NS_IAUTHINFORMATION_IID =
    "{0d73639c-2a92-4518-9f92-28f71fea5f20}";

  long AUTH_HOST = 1;
  long AUTH_PROXY = 2;
  long NEED_DOMAIN = 4;
  long ONLY_PASSWORD = 8;

  long getFlags();

  String getDomain();

  void setDomain(String aDomain);

  String getUsername();

  void setUsername(String aUsername);

  String getPassword();

  void setPassword(String aPassword);

}
