package org.mozilla.interfaces;

/**
 * Plugin definition for loading/saving static configuration files. 
 */
public interface IsaArchivePlugin
    extends nsISupports
{
    /**
     * Filenames carry path and extension; loadConfig returns the same IsaConfiguration type that
     * saveConfig accepts.
     */
    public final static String ISAARCHIVEPLUGIN_IID = "{9901f73a-6380-4832-9d9a-c74ac8934df9}";

    /**
     * Load a configuration file.
     * @param filename with path and extension The configuration file to be loaded.
     * @return The configuration loaded from the file.
     */
    public IsaConfiguration loadConfig(String filename);

    /**
     * Save a configuration to a configuration file.
     * @param filename with path and extension The configuration file to be populated.
     * @param configuration The configuration to save.
     */
    public void saveConfig(String filename, IsaConfiguration configuration);
}
