/*
 * Wraps an Eclipse launch configuration so callers can read it through the IsaGeneralLaunchConfig
 * interface, taking the project and program names from CDT launch attributes. Both getters start
 * from an empty string and keep it when no configuration was supplied or the attribute read throws
 * CoreException. queryInterface returns this object for its two supported IIDs and null for any
 * other.
 */
package com.elnerix.morpho.sa.launchConfig;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaGeneralLaunchConfig;
import org.mozilla.interfaces.nsISupports;

/**
 * Implementation of IsaGeneralLaunchConfig backed by an Eclipse launch configuration.
 */
public class GeneralLaunchConfig implements IsaGeneralLaunchConfig {

    /**
     * May be null; each getter checks it before reading any attribute.
     */
    private ILaunchConfiguration m_launchConfig = null;

    /**
     * Constructor
     * @param launchConfig underlying Eclipse launch configuration
     */
    public GeneralLaunchConfig(ILaunchConfiguration launchConfig) {
        m_launchConfig = launchConfig;
    }

    /* (non-Javadoc)
     * @see org.mozilla.interfaces.IsaGeneralLaunchConfig#getProjectName()
     */
    public String getProjectName() {
        String projectName = "";
        try {
            if (null != m_launchConfig) {
                // The current empty string doubles as the default, so an unset attribute yields
                // "".
                projectName = m_launchConfig.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", projectName);
            }
        } catch (CoreException e) {
            // The failure is only printed, and the method still returns the empty default.
            e.printStackTrace();
        }
        return projectName;
    }

    /* (non-Javadoc)
     * @see org.mozilla.interfaces.IsaGeneralLaunchConfig#getApplicationName()
     */
    public String getApplicationName() {
        String programName = "";
        try {
            if (null != m_launchConfig) {
                // Same pattern as getProjectName: the empty string is both the default and the
                // fallback.
                programName = m_launchConfig.getAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", programName);
            }
        } catch (CoreException e) {
            e.printStackTrace();
        }
        return programName;
    }

    /* (non-Javadoc)
     * @see org.mozilla.interfaces.nsISupports#queryInterface(java.lang.String)
     */
    public nsISupports queryInterface(String iid) {
        // Answers for IsaGeneralLaunchConfig and nsISupports only
        if (iid.equals(IsaGeneralLaunchConfig.ISAGENERALLAUNCHCONFIG_IID)
                || iid.equals(nsISupports.NS_ISUPPORTS_IID)) {
            return this;
        }
        // Comparison is exact String.equals, so any IID text other than the two constants gets
        // null.
        return null;
    }

}
