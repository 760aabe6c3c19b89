/*
 * Growable list of long operator codes with getCount, push_back and getNthOperator.
 */
package org.mozilla.interfaces;

public interface IsaFieldOperatorVector extends nsISupports {

  public static final String ISAFIELDOPERATORVECTOR_IID =
    "{7f2b49d5-f72a-4f1b-98cc-80290030df01}";

  public long getCount();

  public long getNthOperator(long index);

  public void push_back(long val);
}
