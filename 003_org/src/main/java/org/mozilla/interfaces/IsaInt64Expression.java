/*
 * Search expression comparing an IsaInt64Field with a long value under an operator code.
 */
package org.mozilla.interfaces;

public interface IsaInt64Expression extends IsaDataExpression {
  final static String ISAINT64EXPRESSION_IID =
    "{68fcdb01-dc99-448d-ab3f-a6790fbc0480}";

  IsaInt64Field getInt64Field()
    ;

  long getOperator()
    ;

  long getValue()
    ;

}
