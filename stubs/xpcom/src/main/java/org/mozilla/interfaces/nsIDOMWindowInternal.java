/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMWindowInternal (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMWindowInternal extends nsIDOMWindow2 {

  String NS_IDOMWINDOWINTERNAL_IID =
    "{f914492c-0138-4123-a634-6ef8e3f126f8}";

  nsIDOMNavigator getNavigator();

  String getStatus();

  void setStatus(String aStatus);

}
