/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMWindow (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMWindow extends nsISupports {

  String NS_IDOMWINDOW_IID =
    "{a6cf906b-15b3-11d2-932e-00805f8add32}";

  nsIDOMDocument getDocument();

  nsIDOMWindow getTop();

  nsIDOMWindowCollection getFrames();

}
