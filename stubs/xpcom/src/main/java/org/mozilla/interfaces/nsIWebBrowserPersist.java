/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebBrowserPersist (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebBrowserPersist extends nsICancelable {

  String NS_IWEBBROWSERPERSIST_IID =
    "{dd4e0a6a-210f-419a-ad85-40e8543b9465}";

  void setProgressListener(nsIWebProgressListener aProgressListener);

  void saveDocument(nsIDOMDocument aDocument, nsISupports aFile, nsISupports aDataPath, String aOutputContentType, long aEncodingFlags, long aWrapColumn);

}
