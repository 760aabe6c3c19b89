/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMMimeType (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMMimeType extends nsISupports {

  String NS_IDOMMIMETYPE_IID =
    "{f6134682-f28b-11d2-8360-c90899049c3c}";

  String getType();

}
