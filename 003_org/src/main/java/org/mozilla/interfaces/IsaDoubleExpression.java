/*
 * Filter expression that pairs an IsaDoubleField with an operator code and a double value.
 */
package org.mozilla.interfaces;

public interface IsaDoubleExpression extends IsaDataExpression {

  public static final String ISADOUBLEEXPRESSION_IID =
    "{2aca474f-a05f-4724-b6e8-36ff4d1084d7}";

  public IsaDoubleField getDoubleField();

  public long getOperator();

  public double getValue();
}
