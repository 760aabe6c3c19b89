/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIEditor (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIEditor extends nsISupports {

  String NS_IEDITOR_IID =
    "{d4882ffb-e927-408b-96be-d4391b456fa9}";

  boolean canCut();

  void cut();

  boolean canCopy();

  void copy();

  void paste(int aSelectionType);

  void deleteSelection(short action);

  void selectAll();

  nsISelectionController getSelectionController();

}
