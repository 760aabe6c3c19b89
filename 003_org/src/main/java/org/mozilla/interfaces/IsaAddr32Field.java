/*
 * Field definition for 32-bit addresses with default, minimum and maximum as long values, building
 * expressions from a type code and value.
 */
package org.mozilla.interfaces;

public interface IsaAddr32Field
    extends IsaFieldDefinition
{
    public final static String ISAADDR32FIELD_IID =
        "{cf184508-380c-469a-8412-0d0a82f0f6bb}";

    public long getDefaultValue();

    public long getMin();

    public long getMax();

    public IsaAddr32Expression getDataExpression(long aType, long aValue);
}
