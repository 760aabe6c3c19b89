/*
 * Search expression comparing an IsaInt32Field with an int value under an operator code.
 */
package org.mozilla.interfaces;

public interface IsaInt32Expression extends IsaDataExpression {
  final static String ISAINT32EXPRESSION_IID =
    "{ce8142a3-c6d2-4dc5-a5f5-f113258effb0}";

  IsaInt32Field getInt32Field()
    ;

  long getOperator()
    ;

  int getValue()
    ;

}
