/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebBrowserFindInFrames (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebBrowserFindInFrames extends nsISupports {

  String NS_IWEBBROWSERFINDINFRAMES_IID =
    "{e0f5d182-34bc-11d5-be5b-b760676c6ebc}";

  void setSearchSubframes(boolean aSearchSubframes);

}
