/*
 * Reads the project name and program name attributes from an Eclipse launch configuration for
 * XPCOM callers. Each getter returns an empty string when there is no configuration, the attribute
 * is unset, or the read fails.
 */
package com.elnerix.morpho.sa.launchConfig;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaGeneralLaunchConfig;
import org.mozilla.interfaces.nsISupports;

/**
 * The general launch configuration.
 */
public class GeneralLaunchConfig implements IsaGeneralLaunchConfig
{
	/**
	 * May be null; each getter then skips the read and returns an empty string.
	 */
	private ILaunchConfiguration m_launchConfig = null;
	
	// Launch Configuration Attributes IDs
	private static final String LAUNCH_PROJECT_ATTR = 
		"org.eclipse.cdt.launch.PROJECT_ATTR"; //$NON-NLS-1$

	private static final String LAUNCH_PROGRAM_NAME = 
			"org.eclipse.cdt.launch.PROGRAM_NAME";          //$NON-NLS-1$
	
	/**
	 * Constructor
	 * @param launchConfig
	 */
	public GeneralLaunchConfig(ILaunchConfiguration launchConfig)
	{
		m_launchConfig = launchConfig;
	}	
	
    /**
     * @return     the attached project
     */
    public String getProjectName() {
    	
        String projectName = ""; //$NON-NLS-1$
        
		try {
			if (m_launchConfig != null) {
                	
                // The empty default is returned when the attribute is absent.
                projectName = m_launchConfig.getAttribute(LAUNCH_PROJECT_ATTR, projectName);
            }
		}
		catch (CoreException e) {
			// A read failure is printed and the getter still returns its default, so callers
			// cannot tell it apart from an unset attribute.
			e.printStackTrace();
		}        
        
        return projectName;
    }	

    /**
     * Description: Returns the Application Name
     * Inputs: none
     * @return    the application name
     */
    public String getApplicationName()
    {
    	String programName = ""; //$NON-NLS-1$
    	
		try {
			if (m_launchConfig != null) {
                	
				programName = m_launchConfig.getAttribute(LAUNCH_PROGRAM_NAME, programName);
            }
		}
		catch (CoreException e) {
			e.printStackTrace();
		}        
        
        return programName;
    }
    
	/*
	 * (non-Javadoc)
	 * @see org.mozilla.interfaces.nsISupports#queryInterface(java.lang.String)
	 */
	public nsISupports queryInterface(String iid) {
		// Answers this object for its own interface and for nsISupports; any other IID gets null.
		if (iid.equals(IsaGeneralLaunchConfig.ISAGENERALLAUNCHCONFIG_IID) || iid.equals(nsISupports.NS_ISUPPORTS_IID))
			return this;

		return null;
	}
	
}
