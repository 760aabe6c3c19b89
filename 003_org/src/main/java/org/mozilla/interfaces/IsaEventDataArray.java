/*
 * List of IsaEventDataVector items that is indexed and sized with int, not with the long used by
 * most of the other vectors.
 */
package org.mozilla.interfaces;

public interface IsaEventDataArray extends nsISupports {

  public static final String ISAEVENTDATAARRAY_IID =
    "{ce85e6a3-7925-45e8-bd58-e2ae69467713}";

  public IsaEventDataVector get(int index);

  public int size();
}
