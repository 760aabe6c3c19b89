/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMCharacterData (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMCharacterData extends nsIDOMNode {

  String NS_IDOMCHARACTERDATA_IID =
    "{a6cf9072-15b3-11d2-932e-00805f8add32}";

  String getData();

  void setData(String aData);

  long getLength();

}
