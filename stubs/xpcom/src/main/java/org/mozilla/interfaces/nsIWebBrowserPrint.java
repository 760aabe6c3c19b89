/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebBrowserPrint (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebBrowserPrint extends nsISupports {

  String NS_IWEBBROWSERPRINT_IID =
    "{9a7ca4b0-fbba-11d4-a869-00105a183419}";

  void print(nsIPrintSettings aThePrintSettings, nsIWebProgressListener aWPListener);

  boolean getDoingPrint();

  boolean getDoingPrintPreview();

  void printPreview(nsIPrintSettings aThePrintSettings, nsIDOMWindow aChildDOMWin, nsIWebProgressListener aWPListener);

  void exitPrintPreview();

  int getPrintPreviewNumPages();

  void printPreviewNavigate(short aNavType, int aPageNum);

}
