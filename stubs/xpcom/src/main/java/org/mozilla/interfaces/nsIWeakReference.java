/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWeakReference (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWeakReference extends nsISupports {

  String NS_IWEAKREFERENCE_IID =
    "{9188bc85-f92e-11d2-81ef-0060083a0bcf}";

  nsISupports queryReferent(String uuid);

}
