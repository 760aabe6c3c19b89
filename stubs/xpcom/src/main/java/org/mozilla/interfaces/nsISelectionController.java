/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsISelectionController (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsISelectionController extends nsISupports {

  String NS_ISELECTIONCONTROLLER_IID =
    "{93aaa4a9-b78e-42eb-9d67-5de77ee2f54b}";

  void setCaretEnabled(boolean enabled);

  short getDisplaySelection();

  void setDisplaySelection(short toggle);

  void setCaretVisibilityDuringSelection(boolean visibility);

}
