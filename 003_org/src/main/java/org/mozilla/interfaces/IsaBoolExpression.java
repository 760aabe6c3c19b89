/*
 * Data expression pairing a boolean field with an operator code and the boolean value to compare.
 */
package org.mozilla.interfaces;

public interface IsaBoolExpression
    extends IsaDataExpression
{
    public final static String ISABOOLEXPRESSION_IID =
        "{0a2b994a-fce5-48ba-9d3b-e11a2d8919d0}";

    public IsaBoolField getBoolField();

    public long getOperator();

    public boolean getValue();
}
