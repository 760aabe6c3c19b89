/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebProgress (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebProgress extends nsISupports {

  String NS_IWEBPROGRESS_IID =
    "{570f39d0-efd0-11d3-b093-00a024ffc08c}";

  boolean getIsLoadingDocument();

}
