/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIURI (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIURI extends nsISupports {

  String NS_IURI_IID =
    "{07a22cc0-0ce5-11d3-9331-00104ba0fd40}";

  String getSpec();

  String getScheme();

  String getHost();

  String getPath();

}
