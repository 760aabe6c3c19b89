/*
 * Callbacks for trace collection: start, stop, and changes to an int count.
 */
package org.mozilla.interfaces;

public interface IsaTraceCollectionListener extends nsISupports {

	public static final String ISATRACECOLLECTIONLISTENER_IID =
    "{5eddd457-4b26-4225-a13e-91af0ea3849f}";

  void onStart();

  void onStop();

  void onCountChanged(int count);

}
