/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMEvent (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMEvent extends nsISupports {

  String NS_IDOMEVENT_IID =
    "{a66b7b80-ff46-bd97-0080-5f8ae38add32}";

  String getType();

}
