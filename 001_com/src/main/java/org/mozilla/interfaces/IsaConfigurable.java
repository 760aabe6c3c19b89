/*
 * Declares a configurable component: it offers default configurations, holds a current one through
 * setConfig and getConfig, and applies, validates, awaits or cancels applying it.
 */
package org.mozilla.interfaces;

public interface IsaConfigurable extends nsISupports {

  public static final String ISACONFIGURABLE_IID =
    "{45aa29a2-51ef-4cf2-a5c6-77a2d823689a}";

  public IsaConfigurationVector getDefaultConfigs();

  public void setConfig(IsaConfiguration config);

  public IsaConfiguration getConfig();

  public void applyConfig(IsaProgressMonitor monitor);

  public boolean isValidConfig(IsaConfigAttributeVector [] configs);

  public void waitOnApplyConfig();

  public void cancelApplyConfig();
}
