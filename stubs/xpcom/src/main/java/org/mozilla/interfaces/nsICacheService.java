/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsICacheService (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsICacheService extends nsISupports {

  String NS_ICACHESERVICE_IID =
    "{de114eb4-29fc-4959-b2f7-2d03eb9bc771}";

  void visitEntries(nsICacheVisitor visitor);

  void evictEntries(int storagePolicy);

}
