/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIContextMenuListener2 (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIContextMenuListener2 extends nsISupports {

  String NS_ICONTEXTMENULISTENER2_IID =
    "{7fb719b3-d804-4964-9596-77cf924ee314}";

  long CONTEXT_NONE = 0L;
  long CONTEXT_LINK = 1L;
  long CONTEXT_IMAGE = 2L;
  long CONTEXT_DOCUMENT = 4L;
  long CONTEXT_TEXT = 8L;
  long CONTEXT_INPUT = 16L;
  long CONTEXT_BACKGROUND_IMAGE = 32L;

  void onShowContextMenu(long aContextFlags, nsIContextMenuInfo aUtils);

}
