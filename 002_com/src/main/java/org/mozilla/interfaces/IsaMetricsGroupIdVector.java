/*
 * Declares an XPCOM-style vector of short group ids, read by int index alongside a size.
 */
package org.mozilla.interfaces;

public interface IsaMetricsGroupIdVector extends nsISupports {

  public static final String ISAMETRICSGROUPIDVECTOR_IID =
    "{ceef3b9c-3d38-4e27-bf95-9a6bc631d671}";

  public short get(int index);
  public int size();
}
