/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIPromptService (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIPromptService extends nsISupports {

  String NS_IPROMPTSERVICE_IID =
    "{1630c61a-325e-49ca-8759-a31b16c47aa5}";

  void alert(nsIDOMWindow aParent, String aDialogTitle, String aText);

  boolean confirm(nsIDOMWindow aParent, String aDialogTitle, String aText);

  boolean prompt(nsIDOMWindow aParent, String aDialogTitle, String aText, String[] aValue, String aCheckMsg, boolean[] aCheckState);

  boolean select(nsIDOMWindow aParent, String aDialogTitle, String aText, long aCount, String[] aSelectList, int[] aOutSelection);

}
