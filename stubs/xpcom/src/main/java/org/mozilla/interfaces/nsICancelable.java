/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsICancelable (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsICancelable extends nsISupports {

  String NS_ICANCELABLE_IID =
    "{d94ac0a0-bb18-46b8-844e-84159064b0bd}";

  void cancel(long aReason);

}
