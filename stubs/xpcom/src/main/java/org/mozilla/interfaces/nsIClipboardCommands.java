/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIClipboardCommands (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIClipboardCommands extends nsISupports {

  String NS_ICLIPBOARDCOMMANDS_IID =
    "{b8100c90-73be-11d2-92a5-00105a1b0d64}";

  boolean canCutSelection();

  void cutSelection();

  boolean canCopySelection();

  void copySelection();

  void paste();

  void selectAll();

}
