/*
 * Growable list of field definitions, where push_back appends, getCount gives the size and
 * getNthOperator reads the definition at an index.
 */
package org.mozilla.interfaces;

public interface IsaFieldDefinitionVector extends nsISupports {

  public static final String ISAFIELDDEFINITIONVECTOR_IID =
    "{cf673785-b70b-4bd7-85df-1c62e0faf02c}";

  public long getCount();

  public IsaFieldDefinition getNthOperator(long index);

  public void push_back(IsaFieldDefinition val);
}
