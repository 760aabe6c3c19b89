/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsINonBlockingAlertService (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsINonBlockingAlertService extends nsISupports {

  String NS_INONBLOCKINGALERTSERVICE_IID =
    "{e800ef97-ae37-46b7-a46c-31fbe79657ea}";

}
