/*
 * Callback that receives the new int count through onCountChanged, plus an onDone notification.
 */
package org.mozilla.interfaces;

public interface IsaFilterListener extends nsISupports {

  public static final String ISAFILTERLISTENER_IID =
    "{1b4277be-fd78-4786-924c-5abc37928b1f}";

  public void onCountChanged(int newCount);

  public void onDone();
}
