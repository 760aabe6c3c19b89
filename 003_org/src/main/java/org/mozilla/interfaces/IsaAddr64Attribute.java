/*
 * Configuration attribute holding a settable 64-bit address, together with its minimum and maximum
 * address bounds.
 */
package org.mozilla.interfaces;

public interface IsaAddr64Attribute
    extends IsaConfigAttribute
{
    public final static String ISAADDR64ATTRIBUTE_IID =
        "{5dc45c33-51f5-42f1-aec8-238665717e87}";

    public IsaAddress64 getValue();

    public void setValue(IsaAddress64 value);

    public IsaAddress64 getMin();

    public IsaAddress64 getMax();
}
