/*
 * Takes a snapshot of all launch configurations known to the Eclipse launch manager when
 * constructed, and exposes them by index through XPCOM. Each access wraps the chosen configuration
 * in a new LaunchConfig. Configurations added or removed later are not seen until a new vector is
 * created.
 */
package com.elnerix.morpho.sa.launchConfig;

import com.elnerix.morpho.core.JavaNSIFactoryFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.mozilla.interfaces.IsaLaunchConfig;
import org.mozilla.interfaces.IsaLaunchConfigVector;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;

public class LaunchConfigVector  implements IsaLaunchConfigVector, IXPCOMThreadsafe
{
	/**
	 * Stays null when there is no launch manager or the read throws; size() then reports 0 and
	 * get() returns null.
	 */
	private ILaunchConfiguration [] m_launchConfigs = null;

	public LaunchConfigVector()
	{
		//Get the launch manager and obtain all of the
		//launch configurations.
		ILaunchManager launchManager = null;
		launchManager = DebugPlugin.getDefault().getLaunchManager();
		try {
			if (launchManager != null) {
				m_launchConfigs = launchManager.getLaunchConfigurations();
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	public int size()
	{
		int size = 0;
		if(m_launchConfigs != null)
		{
			size = m_launchConfigs.length;
		}
		return size;
	}

	/**
	 * An out-of-range index returns null instead of throwing; for example, with 3 configurations,
	 * get(3) and get(-1) both return null.
	 */
	public IsaLaunchConfig get( int index )
	{
		IsaLaunchConfig launchConfig = null;
		
		if( (m_launchConfigs != null) && (index >= 0) && (index < m_launchConfigs.length) )
		{
			launchConfig = new LaunchConfig(m_launchConfigs[index]);
		}
		return launchConfig;
	}

	/* Methods to support XPCOM */
	public nsISupports queryInterface( String iid )
	{
		if ( iid.equals(IsaLaunchConfigVector.ISALAUNCHCONFIGVECTOR_IID ) ||
         iid.equals(nsISupports.NS_ISUPPORTS_IID ))
		{
			return this;
		}
		return null;
	}

	private static nsIFactory sFactory = null;

	public static void registerWithXPCOM() throws Exception{
		// Unlike the other classes, this one passes its CID, description and contract id as
		// literals here rather than from a constants class.
		sFactory = JavaNSIFactoryFactory.createFactory( LaunchConfigVector.class, 
		                                                "{1ce232c7-e8c2-40bb-9314-b804659ca63c}", 
																						"Provides access to a vector of the current launch configurations.",
		                                                "@elnerix.com/fsl.components.sa.launchconfig.vector;1" );
	}

	public static void unregisterWithXPCOM(){
		if( sFactory != null ){
			((JavaNSIFactoryFactory) sFactory).removeFactory();
			sFactory = null;
		}
	}
}
