/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMText (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMText extends nsIDOMCharacterData {

  String NS_IDOMTEXT_IID =
    "{a6cf9082-15b3-11d2-932e-00805f8add32}";

}
