/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsICacheEntryInfo (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsICacheEntryInfo extends nsISupports {

  String NS_ICACHEENTRYINFO_IID =
    "{fab51c92-95c3-4468-b317-7de4d7588254}";

  String getClientID();

  String getKey();

  int getFetchCount();

  long getLastFetched();

  long getLastModified();

  long getExpirationTime();

  long getDataSize();

  boolean isStreamBased();

}
