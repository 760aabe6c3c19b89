/*
 * Growable list of strings, where push_back appends, getCount gives the size and getNthOperator
 * reads the value at an index.
 */
package org.mozilla.interfaces;

public interface IsaFieldEnumVector extends nsISupports {

  public static final String ISAFIELDENUMVECTOR_IID =
    "{d8659d8e-8635-44d7-acf0-2487b6c896af}";

  public long getCount();

  public String getNthOperator(long index);

  public void push_back(String val);
}
