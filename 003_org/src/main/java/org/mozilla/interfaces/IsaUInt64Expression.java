/*
 * Data expression that pairs an IsaUInt64Field with a long operator code and a long operand.
 */
package org.mozilla.interfaces;

public interface IsaUInt64Expression extends IsaDataExpression {

	public static final String ISAUINT64EXPRESSION_IID =
    "{f449543d-5215-49c7-a2cf-281fc9c0924b}";

  IsaUInt64Field getUInt64Field();

   long getOperator();

   long getValue();

}
