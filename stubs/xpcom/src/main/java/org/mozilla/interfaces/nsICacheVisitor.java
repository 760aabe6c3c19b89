/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsICacheVisitor (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsICacheVisitor extends nsISupports {

  String NS_ICACHEVISITOR_IID =
    "{f8c08c4b-d778-49d1-a59b-866fdc500d95}";

  boolean visitDevice(String deviceID, nsICacheDeviceInfo deviceInfo);

  boolean visitEntry(String deviceID, nsICacheEntryInfo entryInfo);

}
