/*
 * Data expression that pairs an IsaStringField with a long operator code and a string operand,
 * matching the arguments of IsaStringField.getDataExpression.
 */
package org.mozilla.interfaces;

public interface IsaStringExpression extends IsaDataExpression {

	public static final String ISASTRINGEXPRESSION_IID =
    "{58d458b0-ec77-41e2-be22-5542d291c91d}";

  IsaStringField getStringField();

  long getOperator();

  String getValue(boolean forDisplay);

}
