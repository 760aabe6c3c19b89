package org.mozilla.interfaces;

/**
 * Defines a configuration.
 */
public interface IsaConfiguration
    extends nsISupports
{
    /**
     * The UUID has no setter, while the name and comments do; getAttribute finds any attribute in
     * the configuration by unique name.
     */
    public final static String ISACONFIGURATION_IID =
        "{32962d8a-5bff-46e5-9414-c91bbbf441b8}";
    // {32962d8a-5bff-46e5-9414-c91bbbf441b8}

    /**
     * Returns the UUID
     */
    public String getUUID();

    /**
     * Returns the Name
     */
    public String getName();

    /**
     * Sets the name of the configuration.
     *
     * @param name the UI name.
     */
    public void setName(String name);

    /**
     * Returns the comments of the configuration.
     */
    public String getComments();

    public void setComments(String comments);

    /**
     * Returns the config block with the given name.
     *
     * @param aBlockName The Config Block Name
     *
     * @return The ConfigBlock
     */
    public IsaConfigBlock getConfigBlock(String aBlockName);

    /**
     * Returns a Vector holding all Config Blocks
     *
     * @return The config blocks of this configuration
     */
    public IsaConfigBlockVector getConfigBlocks();

    /**
     * Gives access to any ConfigAttribute within the configuration.
     *
     * @param object unique name of the attribute.
     *
     * @return The found attribute.
     */
    public IsaConfigAttribute getAttribute(String object);

    /**
     * getVersion - Returns the version of this configuration
     *
     */
    public String getVersion();
}
