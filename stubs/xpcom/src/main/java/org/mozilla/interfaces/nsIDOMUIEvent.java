/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMUIEvent (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMUIEvent extends nsIDOMEvent {

  String NS_IDOMUIEVENT_IID =
    "{a6cf90c3-15b3-11d2-932e-00805f8add32}";

}
