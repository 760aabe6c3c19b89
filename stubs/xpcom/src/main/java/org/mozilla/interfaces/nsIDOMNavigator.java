/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMNavigator (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMNavigator extends nsISupports {

  String NS_IDOMNAVIGATOR_IID =
    "{8758b72b-63d4-4685-b908-4275126410fb}";

  nsIDOMMimeTypeArray getMimeTypes();

}
