/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIPrefBranch (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIPrefBranch extends nsISupports {

  String NS_IPREFBRANCH_IID =
    "{56c35506-f14b-11d3-99d3-ddbfac2ccf65}";

  int PREF_INVALID = 0;
  int PREF_STRING = 32;
  int PREF_INT = 64;
  int PREF_BOOL = 128;

  int getPrefType(String aPrefName);

  void clearUserPref(String aPrefName);

  String getCharPref(String aPrefName);

  void setCharPref(String aPrefName, String aValue);

  int getIntPref(String aPrefName);

  void setIntPref(String aPrefName, int aValue);

  boolean getBoolPref(String aPrefName);

  void setBoolPref(String aPrefName, int aValue);

}
