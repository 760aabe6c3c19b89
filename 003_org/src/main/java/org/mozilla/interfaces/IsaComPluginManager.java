package org.mozilla.interfaces;

/**
 * Provides COM specific plugin manager functionality.
 */
public interface IsaComPluginManager
    extends nsISupports
{
    /**
     * Plugins are registered as objects but unregistered and looked up by name; getPlugin returns
     * null for an unknown name.
     */
    public final static String ISACOMPLUGINMANAGER_IID =
        "{af20dff1-2a6d-49b1-bd93-76a581b31e83}";

    /**
     * Used to register a plugin.
     * @param plugin The plugin to be registered.
     */
    public void registerPlugin(IsaPlugin plugin);

    /**
     * Used to unregister a plugin by name.
     * @param pluginName The name of the plugin to be unregistered.
     */
    public void unregisterPlugin(String pluginName);

    /**
     * This method is used to get a plugin by name.
     * @param pluginName The name of the plugin to be retrieved.
     * @return The requested plugin if it exists, or null if not.
     */
    public IsaPlugin getPlugin(String pluginName);
}
