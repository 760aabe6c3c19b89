/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebBrowserStream (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebBrowserStream extends nsISupports {

  String NS_IWEBBROWSERSTREAM_IID =
    "{86d02f0e-219b-4cfc-9c88-bd98d2cce0b8}";

  void openStream(nsIURI aBaseURI, String aContentType);

  void appendToStream(byte[] aData, long aLen);

  void closeStream();

}
