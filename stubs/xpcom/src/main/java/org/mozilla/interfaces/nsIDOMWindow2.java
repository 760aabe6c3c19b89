/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMWindow2 (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMWindow2 extends nsIDOMWindow {

  String NS_IDOMWINDOW2_IID =
    "{73c5fa35-3add-4c87-a303-a850ccf4d65a}";

  nsIDOMEventTarget getWindowRoot();

}
