/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIContentViewer (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIContentViewer extends nsISupports {

  String NS_ICONTENTVIEWER_IID =
    "{6a7ddb40-8a9e-4576-8ad1-71c5641d8780}";

}
