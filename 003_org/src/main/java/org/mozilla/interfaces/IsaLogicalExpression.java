/*
 * Compound search expression that joins operand expressions with AND, OR or NOT. Operands are
 * added one at a time and read back by count and index.
 */
package org.mozilla.interfaces;

public interface IsaLogicalExpression extends IsaDataExpression {
  final static String ISALOGICALEXPRESSION_IID =
    "{b919bf30-a545-483a-915e-2f28a9a3653d}";

  final static long LOGICAL_OPERATOR_AND = 0;

  final static long LOGICAL_OPERATOR_OR = 1;

  final static long LOGICAL_OPERATOR_NOT = 2;

  long getOperator()
    ;

  int getNumberOfOperands()
    ;

  IsaDataExpression getNthOperand(int i)
    ;

  void addOperand(IsaDataExpression dataExpr)
    ;

}
