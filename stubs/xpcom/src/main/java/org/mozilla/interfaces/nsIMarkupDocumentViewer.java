/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIMarkupDocumentViewer (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIMarkupDocumentViewer extends nsISupports {

  String NS_IMARKUPDOCUMENTVIEWER_IID =
    "{18cbdb18-3917-42fd-9c4a-0b2112d41a6d}";

  float getFullZoom();

  void setFullZoom(float aFullZoom);

}
