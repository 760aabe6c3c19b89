/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsPIPromptService (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsPIPromptService extends nsISupports {

  String NS_PIPROMPTSERVICE_IID =
    "{d16e906d-bab3-49e0-8688-7f49a6f4293a}";

}
