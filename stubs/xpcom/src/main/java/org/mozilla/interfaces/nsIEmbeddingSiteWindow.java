/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIEmbeddingSiteWindow (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIEmbeddingSiteWindow extends nsISupports {

  String NS_IEMBEDDINGSITEWINDOW_IID =
    "{3e5432cd-9568-4bd1-8cbe-d50aba110743}";

  String getTitle();

  void setTitle(String aTitle);

}
