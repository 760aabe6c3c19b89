/*
 * Registration point for IsaTraceCollectionListener instances, added and removed through the two
 * methods below.
 */
package org.mozilla.interfaces;

public interface IsaTraceCollectionNotifier extends nsISupports {

	public static final String ISATRACECOLLECTIONNOTIFIER_IID =
    "{fa1bec0a-6bc1-4051-a896-a7196d78c579}";

  void addCollectionListener(IsaTraceCollectionListener listener);

  void removeCollectionListener(IsaTraceCollectionListener listener);

}
