/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIBaseWindow (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIBaseWindow extends nsISupports {

  String NS_IBASEWINDOW_IID =
    "{046bc8a0-8015-11d3-af70-00a024ffc08c}";

  void repaint(boolean force);

  void destroy();

}
