/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDialogParamBlock (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDialogParamBlock extends nsISupports {

  String NS_IDIALOGPARAMBLOCK_IID =
    "{f76c0901-437a-11d3-b7a0-e35db351b4bc}";

}
