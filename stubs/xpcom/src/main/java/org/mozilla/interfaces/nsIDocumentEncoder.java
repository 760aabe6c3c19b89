/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDocumentEncoder (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDocumentEncoder extends nsISupports {

  String NS_IDOCUMENTENCODER_IID =
    "{f85c5a20-258d-11db-a98b-0800200c9a66}";

  void init(nsIDOMDocument aDocument, String aMimeType, long aFlags);

  String encodeToString();

}
