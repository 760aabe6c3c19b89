/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIUploadChannel (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIUploadChannel extends nsISupports {

  String NS_IUPLOADCHANNEL_IID =
    "{ddf633d8-e9a4-439d-ad88-de636fd9bb75}";

  nsIInputStream getUploadStream();

  void setUploadStream(nsIInputStream aStream, String aContentType, int aContentLength);

}
