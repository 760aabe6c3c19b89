/*
 * Int field definition with a default and bounds; getDataExpression pairs an operator code and a
 * value into an IsaInt32Expression.
 */
package org.mozilla.interfaces;

public interface IsaInt32Field extends IsaFieldDefinition {
  final static String ISAINT32FIELD_IID =
    "{73f8f8b8-30fa-4b60-a663-7b6c36a5781b}";

  int getDefaultValue()
    ;

  int getMin()
    ;

  int getMax()
    ;

  IsaInt32Expression getDataExpression(long op, int value)
    ;

}
