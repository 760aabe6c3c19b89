/*
 * Field definition for 64-bit addresses with default, minimum and maximum as long values, building
 * expressions from a type code and value.
 */
package org.mozilla.interfaces;

public interface IsaAddr64Field
    extends IsaFieldDefinition
{
    public final static String ISAADDR64FIELD_IID =
        "{ba83ac72-0bfc-44d2-8eb2-84d9dafc7cbd}";

    public long getDefaultValue();

    public long getMin();

    public long getMax();

    public IsaAddr64Expression getDataExpression(long aType, long aValue);
}
