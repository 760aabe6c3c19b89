/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIPromptService2 (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIPromptService2 extends nsIPromptService {

  String NS_IPROMPTSERVICE2_IID =
    "{cf86d196-dbee-4482-9dfa-3477aa128319}";

  boolean promptAuth(nsIDOMWindow aParent, nsIChannel aChannel, long level, nsIAuthInformation authInfo, String checkboxLabel, boolean[] checkValue);

}
