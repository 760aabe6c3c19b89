/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebNavigation (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebNavigation extends nsISupports {

  String NS_IWEBNAVIGATION_IID =
    "{f5d9e7b0-d930-11d3-b057-00a024ffc08c}";

  long LOAD_FLAGS_NONE = 0L;
  long LOAD_FLAGS_BYPASS_HISTORY = 64L;
  long LOAD_FLAGS_REPLACE_HISTORY = 128L;
  long STOP_NETWORK = 1L;
  long STOP_ALL = 3L;

  boolean getCanGoBack();

  boolean getCanGoForward();

  void goBack();

  void goForward();

  void loadURI(String aURI, long aLoadFlags, nsIURI aReferrer, nsIInputStream aPostData, nsIInputStream aHeaders);

  void reload(long aReloadFlags);

  void stop(long aStopFlags);

  nsIDOMDocument getDocument();

  nsIURI getCurrentURI();

  nsISHistory getSessionHistory();

}
