/*
 * Lists the fields that can be filtered and runs a filter through filterData with a listener and a
 * progress monitor, returning an IsaFilterSet; cancelFilter takes no arguments. The expressions
 * built by the fields' getDataExpression methods are subtypes of IsaDataExpression, so they can be
 * passed directly as filterExpr.
 */
package org.mozilla.interfaces;

public interface IsaFilterSupport extends nsISupports {

  public static final String ISAFILTERSUPPORT_IID =
    "{583d4821-35e2-4935-9286-52557f6bbdb9}";

  public IsaFieldDefinitionVector getFilterFields();

  public IsaFilterSet filterData(IsaDataExpression filterExpr, IsaFilterListener filterListener, IsaProgressMonitor filterMonitor);

  public void cancelFilter();
}
