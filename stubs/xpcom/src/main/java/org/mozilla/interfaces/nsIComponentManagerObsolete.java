/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsIComponentManagerObsolete (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIComponentManagerObsolete extends nsISupports {

  String NS_ICOMPONENTMANAGEROBSOLETE_IID =
    "{8458a740-d5dc-11d2-92fb-00e09805570f}";

  nsIFactory findFactory(String aClass);

}
