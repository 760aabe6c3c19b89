package org.mozilla.interfaces;

/**
 * Provides helper methods for getting configurations.
 */
public interface IsaConfigurationHelper
    extends nsISupports
{
    /**
     * Looks up defaults by plugin name and config block name, returning every configuration that
     * plugin advertises.
     */
    public final static String ISACONFIGURATIONHELPER_IID =
        "{d7e2c9fd-cab8-4560-a6ac-8c358e8c08a4}";
    // {d7e2c9fd-cab8-4560-a6ac-8c358e8c08a4}

    /**
     * Returns the configurations advertised by a plugin.
     *
     * @param plugin The plugin in question
     * @param configBlock The configBlock in question
     *
     * @return All the configurations advertised by a plugin
     */
    public IsaConfigurationVector getDefaultConfigs(String plugin, String configBlock);
}
