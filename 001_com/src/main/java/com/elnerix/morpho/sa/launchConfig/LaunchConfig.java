/*
 * Wraps one Eclipse launch configuration as the XPCOM entry point for its more specific views.
 * Each get...Config call builds a new wrapper around the same configuration, or returns null when
 * none was given. The class also reports the configuration's name and type name, and whether a
 * launch of it is still running. The static register and unregister methods manage this class's
 * single XPCOM factory.
 */
package com.elnerix.morpho.sa.launchConfig;

import com.elnerix.morpho.core.JavaNSIFactoryFactory;
import com.elnerix.morpho.sa.SA_LAUNCHCONFIG;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchManager;
import org.mozilla.interfaces.IsaCCSLaunchConfig;
import org.mozilla.interfaces.IsaGeneralLaunchConfig;
import org.mozilla.interfaces.IsaLaunchConfig;
import org.mozilla.interfaces.IsaLaunchGroupConfig;
import org.mozilla.interfaces.IsaSMPLaunchConfig;
import org.mozilla.interfaces.IsaSystemLaunchConfig;
import org.mozilla.interfaces.IsaTraceLaunchConfig;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;

public class LaunchConfig implements IsaLaunchConfig, IXPCOMThreadsafe
{
	/**
	 * Public, so other code can read or replace it; every method here checks it for null before
	 * use.
	 */
	public ILaunchConfiguration m_launchConfig = null;

	public LaunchConfig(ILaunchConfiguration launchConfig) {
		m_launchConfig = launchConfig;
	}

	public String getName()
	{
		String name = "";
		if(m_launchConfig != null){
			name = m_launchConfig.getName();
		}
		return name;
	}
	
	/**
	 * The type name is "" when the configuration is null, getType throws, or no type is returned.
	 */
	public String getType()
	{
		String launchTypeStr = "";
		ILaunchConfigurationType launchType = null;
		
		try {
			if(m_launchConfig != null){
				launchType = m_launchConfig.getType();
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		if(launchType != null )
		{
			launchTypeStr = launchType.getName();
		}
		return launchTypeStr;
	}
	
	/**
	 * Matches launches by configuration name, not by object identity. For example, if the manager
	 * holds a terminated launch of "X" and a running launch of "X", the first is skipped and the
	 * second makes the result true. With no launch manager or no configuration, the result is
	 * false.
	 */
	public boolean isLaunched()
	{
		boolean isLaunched = false;
		ILaunchManager launchManager = null;
		launchManager = DebugPlugin.getDefault().getLaunchManager();
		ILaunch [] launches = null;
		if (launchManager != null) {
			launches = launchManager.getLaunches();
			
			if(launches != null && m_launchConfig != null){
				String myLaunchName = m_launchConfig.getName();
				String tempLaunchName = "";
				for(int i = 0; i < launches.length; i++){
					// terminated launches remain in the launch manager and are ignored
					// as are launches made without a configuration
					if (!launches[i].isTerminated() && launches[i].getLaunchConfiguration() != null) {
						tempLaunchName = launches[i].getLaunchConfiguration().getName();
						if (myLaunchName.equals(tempLaunchName))
						{
							isLaunched = true;
							break;
						}
					}
				}
			}
		}
		return isLaunched;
	}
	
	/**
	 * Each call returns a new wrapper, so no state is shared between calls.
	 */
	public IsaSystemLaunchConfig getSystemLaunchConfig()
	{
		IsaSystemLaunchConfig sysConfig = null;
		
		if(m_launchConfig != null)
		{
			sysConfig = new SystemLaunchConfig(m_launchConfig);
		}
		
		return sysConfig;
	}
	
	public IsaSMPLaunchConfig getSMPLaunchConfig()
	{
		IsaSMPLaunchConfig smpConfig = null;
		
		if(m_launchConfig != null)
		{
			smpConfig = new SMPLaunchConfig(m_launchConfig);
		}
		return smpConfig;
	}
	
	/**
	 * Like the other view getters, this gives a new CCSLaunchConfig, whose connection panel name
	 * is read once at construction.
	 */
	public IsaCCSLaunchConfig getCCSLaunchConfig ()
	{
		IsaCCSLaunchConfig ccsConfig = null;
		
		if(m_launchConfig != null)
		{
			ccsConfig = new CCSLaunchConfig(m_launchConfig);
		}
		
		return ccsConfig;
	}
	
	public IsaTraceLaunchConfig getTraceLaunchConfig()
	{
		IsaTraceLaunchConfig traceConfig = null;
		
		if(m_launchConfig != null)
		{
			traceConfig = new TraceLaunchConfig(m_launchConfig);
		}
		
		return traceConfig;
	}

	public IsaGeneralLaunchConfig getGeneralLaunchConfig()
	{
		IsaGeneralLaunchConfig generalConfig = null;

		if(m_launchConfig != null)
		{
			generalConfig = new GeneralLaunchConfig(m_launchConfig);
		}

		return generalConfig;
	}
	
	public IsaLaunchGroupConfig getLaunchGroupConfig()
	{
		IsaLaunchGroupConfig groupConfig = null;
		
		if(m_launchConfig != null)
		{
			groupConfig = new LaunchGroupConfig(m_launchConfig);
		}
		
		return groupConfig;
	}

	/* Methods to support XPCOM */
	public nsISupports queryInterface( String iid )
	{
		// Only this interface's IID and nsISupports return this object; any other IID returns
		// null.
		if ( iid.equals(IsaLaunchConfig.ISALAUNCHCONFIG_IID ) ||
         iid.equals(nsISupports.NS_ISUPPORTS_IID ))
		{
			return this;
		}
		return null;
	}

	private static nsIFactory sFactory = null;

	public static void registerWithXPCOM() throws Exception{
		sFactory = JavaNSIFactoryFactory.createFactory( LaunchConfig.class, 
		                                                SA_LAUNCHCONFIG.CID_STR, 
																						SA_LAUNCHCONFIG.DESCRIPTION,
		                                                SA_LAUNCHCONFIG.CONTRACTID );
	}

	/**
	 * Removes the factory once, then nulls the field so a second call does nothing.
	 */
	public static void unregisterWithXPCOM(){
		if( sFactory != null ){
			((JavaNSIFactoryFactory) sFactory).removeFactory();
			sFactory = null;
		}
	}
}
