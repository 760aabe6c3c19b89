/*
 * Filter expression that pairs an IsaEnumField with an operator code and a vector of the chosen
 * values.
 */
package org.mozilla.interfaces;

public interface IsaEnumExpression extends IsaDataExpression {

  public static final String ISAENUMEXPRESSION_IID =
    "{c3c636b4-5b3f-4b0f-99d1-f6c318b2c402}";

  public IsaEnumField getEnumField();

  public long getOperator();

  public IsaFieldEnumVector getValues();
}
