/*
 * Declares an XPCOM-style interface, extending IsaBase, whose methods take and return analysis
 * points, analysis-point vectors, string vectors and plain strings. The interface holds no state
 * or code, so any call-order rules rest with whatever implements it.
 */
package org.mozilla.interfaces;

public interface IsaAnalysispointsManager extends IsaBase {

  public static final String ISAANALYSISPOINTSMANAGER_IID =
    "{1ebfa71a-5165-4e88-85b6-f7325e3a5f18}";

  public void setIgnoreAll(boolean setting);
  public boolean getIgnoreAll();
  public void installAll();
  public void uninstallAll();
  public void removeAll();
  public void loadConfig(String path);
  public void saveConfig();
  public void addAnalysispoint(IsaAnalysispoint ap, short eventType);
  public void removeAnalysispoint(String key);
  /**
   * Points are selected by a short group id, the same width as the short event type passed when a
   * point is added.
   */
  public IsaAnalysispointVector getAnalysispoints(short groupID);
  public void registerCallback();
  public void setConfigPath(String configPath);
  public String getConfigPath();
  public int getMaxNumberOfCores();
  public IsaStringVector getSpecializedManagersName();
  public String resolveApSourcePath(String key);
}
