package org.mozilla.interfaces;

/**
 * A named container of configuration attributes and child config blocks.
 */
public interface IsaConfigBlock
    extends nsISupports
{
    public final static String ISACONFIGBLOCK_IID = 
        "{ef8b613b-abd6-4f77-8248-f723250c1ff4}";
    // {ef8b613b-abd6-4f77-8248-f723250c1ff4}

    public String getName();

    public String getUniqueName();

    /**
     * Returns the list of attributes
     *
     * @return All ConfigAttributes of the configblock
     */
    public IsaConfigAttributeVector getAttributes();

    /**
     * Returns the list of child config blocks.
     *
     * @return All the config blocks which belong to this configblock
     */
    public IsaConfigBlockVector getConfigBlocks();

    /**
     * Blocks nest through getConfigBlocks, so walking a whole tree means recursing into each
     * child; lookups by name exist for both attributes and child blocks.
     */
    public void accept(IsaConfigBlockVisitor visitor);

    /**
     * Access the IsaConfigAttribute by name.
     *
     * @return The ConfigAttribute retrieved by given name.
     */
    public IsaConfigAttribute getAttribute(String aAttributeName);

    /**
     *  Returns the child config block with the given name
     *
     * @return the ConfigBlock
     */
    public IsaConfigBlock getConfigBlock(String aBlockName);

}
