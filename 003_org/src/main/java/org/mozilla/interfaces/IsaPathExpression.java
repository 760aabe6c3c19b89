/*
 * Search expression comparing an IsaPathField under an operator code; its value can be read
 * expanded or unexpanded.
 */
package org.mozilla.interfaces;

public interface IsaPathExpression extends IsaDataExpression {
  final static String ISAPATHEXPRESSION_IID =
    "{81eb8c73-75b7-4fe7-9e66-ee7ac09c0140}";

  IsaPathField getPathField()
    ;

  long getOperator()
    ;

  String getValue(boolean expanded)
    ;

}
