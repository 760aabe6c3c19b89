/*
 * Indexed list of IsaDataAccessor items, read with get(index), with size giving the count.
 */
package org.mozilla.interfaces;

public interface IsaDataAccessorVector extends nsISupports {

  public static final String ISADATAACCESSORVECTOR_IID =
    "{b338c1b4-b1a4-4d2e-88a4-494364d66c10}";

  public IsaDataAccessor get(long index);

  public long size();
}
