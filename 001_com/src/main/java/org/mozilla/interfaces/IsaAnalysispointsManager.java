package org.mozilla.interfaces;

/**
 * Holds the analysis points of one session, keyed by the UUID from getUuid(), which is what
 * removeAnalysispoint expects. Call setConfigPath before loadConfig, or the load fails silently.
 * The origin passed to addAnalysispoint is 0, 1 or 2. getAnalysispoints(0) returns every type, and
 * because TRACEPOINT is also 0 it cannot select that type alone. A 0 from getMaxNumberOfCores is
 * not a real core count and should be discarded.
 */
public interface IsaAnalysispointsManager extends IsaBase {

  /**
   * XPCOM interface ID for the manager. It must match the native definition.
   */
  public static final String ISAANALYSISPOINTSMANAGER_IID =
    "{1ebfa71a-5165-4e88-85b6-f7325e3a5f18}";

  /**
   * Ignore/process all analysis points function calls.
   */
  public void setIgnoreAll(boolean ignore);

  /**
   * Query whether all analysis points functionality is ignored.
   */
  public boolean getIgnoreAll();

  /**
   * Install all analysis points breakpoints.
   */
  public void installAll();

  /**
   * Uninstall all analysis points breakpoints.
   */
  public void uninstallAll();

  /**
   * Remove all analysis points breakpoints.
   */
  public void removeAll();

  /**
   * Load the analysis points configuration from a .apt file.
   *
   * @param aFilePath The file path where the analysis points
   * configuration file is stored.
   */
  public void loadConfig(String aFilePath);

  /**
   * Save the analysis points configuration to a .apt file.
   */
  public void saveConfig();

  /**
   * Call this method to add a specified analysis point data object to the
   * IsaAnalysispointsManager.
   *
   * @param analysispoint Specifies IsaAnalysispoint object (data holder
   * of an analysis point).
   *
   * @param origin Specifies the origin requesting to add an analysis point:
   *   - 0 > from existing, manually entered analysis point
   *   - 1 > from analysis point that was backtraced from trace
   *   - 2 > from any other means of adding an analysis point
   */
  public void addAnalysispoint(IsaAnalysispoint analysispoint, short origin);

  /**
   * Call this method to remove a specified analysis point data object from
   * the IsaAnalysispointsManager.
   *
   * @param guid Specifies the intrinsic UUID from the analysis point that
   * will be removed.
   */
  public void removeAnalysispoint(String guid);

  /**
   * This method returns the IsaAnalysispoints from the context of the analysis
   * point session.
   *
   * @param type The type of analysis point to return, 0 implies all
   * types of analysis points are to be returned.
   *
   * @return IsaAnalysispointVector representing all analysis points.
   */
  public IsaAnalysispointVector getAnalysispoints(short type);

  /**
   * Call this method to register a callback that will be
   * invoked by the IsaAnalysispointsManager once it has initialized itself
   * and properly loaded its configuration.
   */
  public void registerCallback();

  /**
   * This method is used to associate the specified file path to the
   * interface.  The file path will be used to load analysis points
   * file from disk.  The path should have been specified to the
   * interface before loadConfig() is used to load the file (fails
   * silently if not).
   */
  public void setConfigPath(String filePath);

  /**
   * This method is used to return the currently associated file
   * path to the interface.  The file path will be used to load
   * analysis points file from disk.
   */
  public String getConfigPath();

  /**
   * This method returns the maximum number of cores
   * for this connection.
   *
   * @note It shouldn't be possible for getMaxNumberOfCores() to return 0
   * cores, therefore if a 0 is returned, the returned result value should
   * be discarded and the calling method should act accordingly.
   *
   * @return An unsigned integer representing the max number of cores.
   */
  public int getMaxNumberOfCores();
}
