/*
 * Interface that exposes a single stop method with no arguments.
 */
package org.mozilla.interfaces;

public interface IsaDEStopper extends nsISupports {

  public static final String ISADESTOPPER_IID =
    "{54d5c0ba-de25-4ead-ab73-6735ba1b548d}";

  public void stop();
}
