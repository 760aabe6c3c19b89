/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIAuthPromptCallback (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIAuthPromptCallback extends nsISupports {

  String NS_IAUTHPROMPTCALLBACK_IID =
    "{bdc387d7-2d29-4cac-92f1-dd75d786631d}";

}
