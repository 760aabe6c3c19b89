/*
 * Field definition for booleans giving a default value and building expressions from a type code
 * and boolean value.
 */
package org.mozilla.interfaces;

public interface IsaBoolField
    extends IsaFieldDefinition
{
    public final static String ISABOOLFIELD_IID =
        "{b2df736c-006a-4fc3-af7c-17872026f098}";

    public boolean getDefaultValue();

    public IsaBoolExpression getDataExpression(long aType, boolean aValue);
}
