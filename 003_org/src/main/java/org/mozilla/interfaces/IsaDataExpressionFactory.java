/*
 * Builds an IsaLogicalExpression for a logical operator that is passed as a long code.
 */
package org.mozilla.interfaces;

public interface IsaDataExpressionFactory extends nsISupports {

  public static final String ISADATAEXPRESSIONFACTORY_IID =
    "{4f2f6051-7a34-4a96-82b4-28a919499a0d}";

  public IsaLogicalExpression createLogicalExpression(long logicalOperator);
}
