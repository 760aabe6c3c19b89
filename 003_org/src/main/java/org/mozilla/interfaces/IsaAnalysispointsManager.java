package org.mozilla.interfaces;

/**
 * Plugin interface for managing analysis points (Breakpoints, Tracepoints,...)
 */
public interface IsaAnalysispointsManager
    extends IsaBase
{
    /**
     * saveConfig takes no file, unlike loadConfig; the persistency file location is set through
     * setConfigPath. Specialized manager names come back as a string vector, and the core count as
     * an int.
     */
    public final static String ISAANALYSISPOINTSMANAGER_IID =
        "{1ebfa71a-5165-4e88-85b6-f7325e3a5f18}";

    /**
     *  Activate/deactivate all breakpoints
     */
    public void setIgnoreAll(boolean igIgnoreAll);

    /**
     * Returns the flag set through setIgnoreAll.
     */
    public boolean getIgnoreAll();

    /**
     *  Installs (activates) all breakpoints which have been defined
     */
    public void installAll();

    /**
     *  Removes (de-activates) all breakpoints which have been defined before
     */
    public void uninstallAll();

    /**
     *  reset the analysis point list
     */
    public void removeAll();

    /**
     *  Loads the analysis points from the given file
     */
    public void loadConfig(String valFile);

    /**
     *  Saves the analysis points
     */
    public void saveConfig();

    /**
     * Adds the given analysispoint to the manager.
     *
     * @param analysisPoint
     * @param flags
     */
    public void addAnalysispoint(IsaAnalysispoint analysisPoint, short flags);

    /**
     * Removes the analysispoint with the given UUID (if any)
     */
    public void removeAnalysispoint(String aUUID);

    /**
     * Get analysispoints by type
     *
     * @return    IsaAnalysispointVector containing the analysispoints
     */
    public IsaAnalysispointVector getAnalysispoints(short type);

    /**
     * Register a callback in the analysispoints manager
     */
    public void registerCallback();

    /**
     * Set the config path for accessing the persistency file
     */
    public void setConfigPath(String aConfig);

    /**
     * Returns the config path for accessing the persistency file
     */
    public String getConfigPath();

    /**
     * Get the maximum number of cores
     *
     * @return max number of cores
     */
    public int getMaxNumberOfCores();

    /**
     * Get a list of names of specialized analysispoint managers.
     *
     * @return Names of the specialized managers
     */
    public IsaStringVector getSpecializedManagersName();
}
