/*
 * Configuration attribute holding a settable 32-bit address, together with its minimum and maximum
 * address bounds.
 */
package org.mozilla.interfaces;

public interface IsaAddr32Attribute
    extends IsaConfigAttribute
{
    public final static String ISAADDR32ATTRIBUTE_IID =
        "{49cabda0-6d27-453a-8379-0c05801f1964}";

    public IsaAddress32 getValue();

    public void setValue(IsaAddress32 value);

    public IsaAddress32 getMin();

    public IsaAddress32 getMax();
}
