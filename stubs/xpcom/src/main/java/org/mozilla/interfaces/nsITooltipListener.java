/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsITooltipListener (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsITooltipListener extends nsISupports {

  String NS_ITOOLTIPLISTENER_IID =
    "{44b78386-1dd2-11b2-9ad2-e4eee2ca1916}";

  void onShowTooltip(int aXCoords, int aYCoords, String aTipText);

  void onHideTooltip();

}
