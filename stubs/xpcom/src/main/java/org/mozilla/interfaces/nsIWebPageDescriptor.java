/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebPageDescriptor (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebPageDescriptor extends nsISupports {

  String NS_IWEBPAGEDESCRIPTOR_IID =
    "{6f30b676-3710-4c2c-80b1-0395fb26516e}";

  long DISPLAY_AS_SOURCE = 1L;
  long DISPLAY_NORMAL = 2L;

  void loadPage(nsISupports aPageDescriptor, long aDisplayType);

  nsISupports getCurrentDescriptor();

}
