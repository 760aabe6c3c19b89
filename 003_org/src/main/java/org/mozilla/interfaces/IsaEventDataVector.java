/*
 * Int-indexed list whose elements are long values, with size giving the count.
 */
package org.mozilla.interfaces;

public interface IsaEventDataVector extends nsISupports {

  public static final String ISAEVENTDATAVECTOR_IID =
    "{128a0aba-85d6-4eb4-9334-207092b3b202}";

  public long get(int index);

  public int size();
}
