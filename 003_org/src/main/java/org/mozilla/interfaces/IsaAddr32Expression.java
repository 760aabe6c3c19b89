/*
 * Data expression pairing a 32-bit address field with an operator code and a comparison value held
 * as long.
 */
package org.mozilla.interfaces;

public interface IsaAddr32Expression
    extends IsaDataExpression
{
    public final static String ISAADDR32EXPRESSION_IID =
        "{9c7e3ef4-924c-4bc0-95ad-ce390b6cd5c0}";

    public IsaAddr32Field getAddr32Field();

    public long getOperator();

    public long getValue();
}
