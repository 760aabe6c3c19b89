/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsISimpleEnumerator (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsISimpleEnumerator extends nsISupports {

  String NS_ISIMPLEENUMERATOR_IID =
    "{d1899240-f9d2-11d2-bdd6-000064657374}";

  boolean hasMoreElements();

  nsISupports getNext();

}
