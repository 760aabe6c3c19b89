/*
 * Interface that exposes a single dispose method with no arguments.
 */
package org.mozilla.interfaces;

public interface IsaDisposable extends nsISupports {

  public static final String ISADISPOSABLE_IID =
    "{da1f85aa-6546-4b66-af8e-cbcbe8483bc8}";

  public void dispose();
}
