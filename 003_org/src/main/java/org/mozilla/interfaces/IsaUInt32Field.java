/*
 * Numeric field definition with a default, minimum and maximum value; getDataExpression returns an
 * IsaUInt32Expression for an operator code and an operand.
 */
package org.mozilla.interfaces;

public interface IsaUInt32Field extends IsaFieldDefinition {

	public static final String ISAUINT32FIELD_IID =
    "{e3a95d36-719f-47a6-9c3d-ecb622b08040}";

   long getDefaultValue();

   long getMin();

   long getMax();

  IsaUInt32Expression getDataExpression(long operator,
                                                 long value);

}
