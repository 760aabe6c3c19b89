/*
 * Search expression comparing an IsaFloatField with a float value under an operator code.
 */
package org.mozilla.interfaces;

public interface IsaFloatExpression extends IsaDataExpression {
  final static String ISAFLOATEXPRESSION_IID =
    "{08a7d0e4-b4dc-4b35-bf71-c7ed4ccbb24f}";

  IsaFloatField getFloatField()
    ;

  long getOperator()
    ;

  float getValue()
    ;

}
