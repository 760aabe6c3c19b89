package org.mozilla.interfaces;

/**
 * The operations that a configuration attribute listener must provide.
 */
public interface IsaConfigAttributeListener
    extends nsISupports
{
    /**
     * onChange receives the changed attribute, so one listener can serve several attributes.
     */
    public final static String ISACONFIGATTRIBUTELISTENER_IID = 
        "{c02a5367-a19a-4fb1-b117-dfd1a6920263}";
    // {c02a5367-a19a-4fb1-b117-dfd1a6920263}

    /**
     * Called when the value of a configuration attribute changes.
     *
     * @param attrib  The attribute that has changed.
     */
    public void onChange(IsaConfigAttribute attrib);
}
