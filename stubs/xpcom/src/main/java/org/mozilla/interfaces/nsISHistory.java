/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsISHistory (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsISHistory extends nsISupports {

  String NS_ISHISTORY_IID =
    "{7294fe9b-14d8-11d5-9882-00c04fa02f40}";

  int getCount();

  int getIndex();

  nsIHistoryEntry getEntryAtIndex(int index, boolean modifyIndex);

}
