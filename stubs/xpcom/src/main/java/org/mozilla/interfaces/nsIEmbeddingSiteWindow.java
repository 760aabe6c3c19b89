/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIEmbeddingSiteWindow (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIEmbeddingSiteWindow extends nsISupports {

  String NS_IEMBEDDINGSITEWINDOW_IID =
    "{3e5432cd-9568-4bd1-8cbe-d50aba110743}";

  long DIM_FLAGS_POSITION = 1L;
  long DIM_FLAGS_SIZE_INNER = 2L;
  long DIM_FLAGS_SIZE_OUTER = 4L;

  String getTitle();

  void setTitle(String aTitle);

  void setDimensions(long flags, int x, int y, int cx, int cy);

  void getDimensions(long flags, int[] x, int[] y, int[] cx, int[] cy);

  void setFocus();

  boolean getVisibility();

  void setVisibility(boolean aVisibility);

  long getSiteWindow();

}
