/*
 * Exposes a launch configuration's CDT project name and program name through an XPCOM interface.
 * Both getters return "" when the configuration is null, the attribute is missing, or the read
 * throws a CoreException, which is printed. The static register and unregister methods manage the
 * class's single XPCOM factory.
 */
package com.elnerix.morpho.sa.launchConfig;

import com.elnerix.morpho.core.JavaNSIFactoryFactory;
import com.elnerix.morpho.sa.SA_LAUNCHCONFIG_GENERAL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaGeneralLaunchConfig;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;

public class GeneralLaunchConfig  implements IsaGeneralLaunchConfig, IXPCOMThreadsafe
{
	private ILaunchConfiguration m_launchConfig = null;

	public GeneralLaunchConfig(ILaunchConfiguration launchConfig) {
		m_launchConfig = launchConfig;
	}

	/**
	 * Reads the CDT project attribute; the value is returned exactly as stored.
	 */
	public String getProjectName()
	{
		String projectName = "";
		
		try {
			if (m_launchConfig != null){
				projectName = m_launchConfig.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", projectName);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return projectName;
	}
	
	/**
	 * Reads the CDT program-name attribute, which holds the application path as set in the launch
	 * dialog.
	 */
	public String getApplicationName()
	{
		String programName = "";
		
		try {
			if (m_launchConfig != null){
				programName = m_launchConfig.getAttribute("org.eclipse.cdt.launch.PROGRAM_NAME", programName);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return programName;
	}
	
	/* Methods to support XPCOM */
	public nsISupports queryInterface( String iid )
	{
		if ( iid.equals(IsaGeneralLaunchConfig.ISAGENERALLAUNCHCONFIG_IID ) ||
         iid.equals(nsISupports.NS_ISUPPORTS_IID ))
		{
			return this;
		}
		return null;
	}

	private static nsIFactory sFactory = null;

	/**
	 * Stores the factory created from the SA_LAUNCHCONFIG_GENERAL constants so unregisterWithXPCOM
	 * can later remove it.
	 */
	public static void registerWithXPCOM() throws Exception{
		sFactory = JavaNSIFactoryFactory.createFactory( GeneralLaunchConfig.class, 
		                                                SA_LAUNCHCONFIG_GENERAL.CID_STR, 
																						SA_LAUNCHCONFIG_GENERAL.DESCRIPTION,
		                                                SA_LAUNCHCONFIG_GENERAL.CONTRACTID );
	}

	public static void unregisterWithXPCOM(){
		if( sFactory != null ){
			((JavaNSIFactoryFactory) sFactory).removeFactory();
			sFactory = null;
		}
	}

	
}
