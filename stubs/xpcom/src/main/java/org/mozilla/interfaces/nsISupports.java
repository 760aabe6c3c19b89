/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsISupports (not served by any registry):
 * the root interface of every XPCOM object.
 */
package org.mozilla.interfaces;

public interface nsISupports {

  String NS_ISUPPORTS_IID =
    "{00000000-0000-0000-c000-000000000046}";

  nsISupports queryInterface(String iid);

}
