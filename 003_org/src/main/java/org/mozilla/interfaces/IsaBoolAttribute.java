/*
 * Configuration attribute holding a settable boolean, plus a text description of its current
 * value.
 */
package org.mozilla.interfaces;

public interface IsaBoolAttribute
    extends IsaConfigAttribute
{
    public final static String ISABOOLATTRIBUTE_IID = 
        "{35f70b7e-83a8-4697-b7a0-cf8566dcac7f}";
    // {35f70b7e-83a8-4697-b7a0-cf8566dcac7f}

    public boolean getValue();

    public void setValue(boolean v);

    public String getValueDescription();
}
