/*
 * Indexed list of strings read with get(index), with size giving the count.
 */
package org.mozilla.interfaces;

public interface IsaEnumVector extends nsISupports {

  public static final String ISAENUMVECTOR_IID =
    "{825c42da-0ec4-4d33-b2fe-873cb381e46a}";

  public String get(long index);

  public long size();
}
