package org.mozilla.interfaces;

/**
 * defines the base interface for all attributes.
 */
public interface IsaConfigAttribute
    extends nsISupports
{
    /**
     * getName is a label and getUniqueName the identifier; an attached listener gets onChange when
     * the value changes, until detached with the same object.
     */
    public final static String ISACONFIGATTRIBUTE_IID = 
        "{dba3f6aa-1378-4f6a-a251-5086cd0ff1d6}";
    // {dba3f6aa-1378-4f6a-a251-5086cd0ff1d6}

    /**
     * Returns the attributes name/label.
     */
    public String getName();

    /**
     * Returns a unique identifier for the given attribute.
     */
    public String getUniqueName();

    /**
     * Returns the read-only state
     */
    public boolean getReadOnly();

    /**
     * Attach the given listener to be triggered in case of changes to the attribute
     */
    public void attach(IsaConfigAttributeListener l);

    /**
     * Detach the given listener
     */
    public void detach(IsaConfigAttributeListener l);

    public void accept(IsaConfigAttributeVisitor cav);
}
