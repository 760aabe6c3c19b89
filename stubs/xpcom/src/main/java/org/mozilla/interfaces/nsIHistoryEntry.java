/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIHistoryEntry (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIHistoryEntry extends nsISupports {

  String NS_IHISTORYENTRY_IID =
    "{a41661d4-1417-11d5-9882-00c04fa02f40}";

  nsIURI getURI();

  String getTitle();

}
