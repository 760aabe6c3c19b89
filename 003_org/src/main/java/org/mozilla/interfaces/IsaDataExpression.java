/*
 * Root type of the filter expressions; accept hands the expression to an IsaDataExpressionVisitor.
 */
package org.mozilla.interfaces;

public interface IsaDataExpression extends nsISupports {

  public static final String ISADATAEXPRESSION_IID =
    "{348c87cb-0172-428b-a702-2e85cb39961d}";

  public void accept(IsaDataExpressionVisitor visitor);
}
