/*
 * Data expression that pairs an IsaUInt32Field with a long operator code and a long operand.
 */
package org.mozilla.interfaces;

public interface IsaUInt32Expression extends IsaDataExpression {

	public static final String ISAUINT32EXPRESSION_IID =
    "{381be1ce-2956-42e3-a63d-238d5cee35df}";

  IsaUInt32Field getUInt32Field();

   long getOperator();

   long getValue();

}
