package org.mozilla.interfaces;

/**
 * Provides default configurations as well as set, get and apply
 * operations for a particular configuration.
 */
public interface IsaConfigurable
    extends nsISupports
{
    /**
     * Use order is setConfig, then applyConfig, then waitOnApplyConfig or cancelApplyConfig. A
     * config given to setConfig takes effect only when applyConfig runs, and calling applyConfig
     * without a prior setConfig breaks its precondition. applyConfigBlock applies a single named
     * block instead of the whole configuration.
     */
    public final static String ISACONFIGURABLE_IID =
        "{45aa29a2-51ef-4cf2-a5c6-77a2d823689a}";
    // {45aa29a2-51ef-4cf2-a5c6-77a2d823689a}


    /**
     * Returns the default configurations for this configurable object.
     *
     * @return List of default configurations
     */
    public IsaConfigurationVector getDefaultConfigs();

    /**
     * Sets a new configuration for this object.  This will be applied
     * the next time applyConfig is called.
     */
    public void setConfig(IsaConfiguration config);

    /**
     * Returns the currently loaded configuration.
     */
    public IsaConfiguration getConfig();

    /**
     * Takes the currently loaded configuration and does what is
     * necessary to apply it to the actual implementation.  Call
     * waitOnApplyConfig or cancelApplyConfig to wait for completion.
     *
     * @pre setConfig must be called prior to this being called.
     * @param progressMonitor An overall progress monitor for the
     *                        config apply.
     */
    public void applyConfig(IsaProgressMonitor progressMonitor);

    /**
     * Returns true if the given configuration is valid for this configurable object.
     *
     * @param aConfigs the configuration vectors to be tested
     *
     * @return True in case the config is valid, false otherwise
     */
    public boolean isValidConfig(IsaConfigAttributeVector[] aConfigs);

    /**
     * Waits until either the config is fully applied or an error occurrs.
     */
    public void waitOnApplyConfig();

    /**
     * Causes the current config apply operation to be canceled, if
     * one is in progress.
     */
    public void cancelApplyConfig();

    /**
     * Apply a config block of configurable
     *
     * @param name The config block name which should be applied
     * @param progressMonitor An overall progress monitor for the
     *                        config apply.
     */
    public void applyConfigBlock(String name, IsaProgressMonitor progressMonitor);
}
