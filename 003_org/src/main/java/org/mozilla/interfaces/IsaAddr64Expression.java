/*
 * Data expression pairing a 64-bit address field with an operator code and a comparison value held
 * as long.
 */
package org.mozilla.interfaces;

public interface IsaAddr64Expression
    extends IsaDataExpression
{
    public final static String ISAADDR64EXPRESSION_IID =
        "{11fd17c7-c6dd-46c3-9a27-b9ec51ae80ab}";

    public IsaAddr64Field getAddr64Field();

    public long getOperator();

    public long getValue();
}
