/*
 * Field definition with a long default, minimum and maximum; getDataExpression returns an
 * IsaUInt64Expression for an operator code and an operand.
 */
package org.mozilla.interfaces;

public interface IsaUInt64Field extends IsaFieldDefinition {

	public static final String ISAUINT64FIELD_IID =
    "{73018a57-9412-4be7-a133-cffa05793e4b}";

   long getDefaultValue();

   long getMin();

   long getMax();

  IsaUInt64Expression getDataExpression(long operator,
                                                 long value);

}
