/*
 * Long field definition with a default and bounds; getDataExpression pairs an operator code and a
 * value into an IsaInt64Expression.
 */
package org.mozilla.interfaces;

public interface IsaInt64Field extends IsaFieldDefinition {
  final static String ISAINT64FIELD_IID =
    "{7076dbfe-fa96-4499-9e49-b00b17bdddff}";

  long getDefaultValue()
    ;

  long getMin()
    ;

  long getMax()
    ;

  IsaInt64Expression getDataExpression(long op, long value)
    ;

}
