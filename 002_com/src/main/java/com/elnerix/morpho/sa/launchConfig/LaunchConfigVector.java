/*
 * Takes a snapshot of every launch configuration known to the Eclipse launch manager when an
 * instance is constructed, and gives XPCOM callers access to it by index as LaunchConfig wrappers.
 * An existing instance does not see configurations added or removed later. Instances are created
 * through the XPCOM factory that registerWithXPCOM installs, which must run before callers can
 * look up the contract ID; unregisterWithXPCOM removes that factory.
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

public class LaunchConfigVector implements IsaLaunchConfigVector
{
	/**
	 * Stays null if the launch manager is missing or listing the configurations throws; size is
	 * then 0 and get returns null.
	 */
	private ILaunchConfiguration[] m_launchConfigs = null;

	private static nsIFactory sFactory;

	public LaunchConfigVector()
	{
		ILaunchManager launchManager = null;

		launchManager = DebugPlugin.getDefault().getLaunchManager();

		try
		{
			if (null != launchManager)
			{
				m_launchConfigs = launchManager.getLaunchConfigurations();
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public int size()
	{
		int size = 0;

		if (null != m_launchConfigs)
		{
			size = m_launchConfigs.length;
		}

		return size;
	}

	@Override
	public IsaLaunchConfig get(int index)
	{
		IsaLaunchConfig launchConfig = null;

		// Negative or out-of-range indexes return null rather than throwing, and each valid call
		// wraps the element in a new LaunchConfig.
		if ((null != m_launchConfigs) && (index >= 0) && (index < m_launchConfigs.length))
		{
			launchConfig = new LaunchConfig(m_launchConfigs[index]);
		}

		return launchConfig;
	}

	@Override
	public nsISupports queryInterface(String iid)
	{
		if (iid.equals(IsaLaunchConfigVector.ISALAUNCHCONFIGVECTOR_IID))
		{
			return this;
		}
		else if (iid.equals(nsISupports.NS_ISUPPORTS_IID))
		{
			return this;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Register this class with XPCOM.
	 * This will create an <code>nsIFactory</code> to create instances of the class.
	 * @see #unregisterWithXPCOM()
	 */
	public static void registerWithXPCOM() throws Exception
	{
		sFactory = JavaNSIFactoryFactory.createFactory(LaunchConfigVector.class,
				"{1ce232c7-e8c2-40bb-9314-b804659ca63c}",
				"Provides access to a vector of the current launch configurations.",
				"@elnerix.com/fsl.components.sa.launchconfig.vector;1");
	}

	/**
	 * Unregister this class from XPCOM by removing its factory.
	 * @see #registerWithXPCOM()
	 */
	public static void unregisterWithXPCOM()
	{
		// The null check means a second unregister call, or one made before registering, does
		// nothing.
		if (null != sFactory)
		{
			((JavaNSIFactoryFactory) sFactory).removeFactory();
			sFactory = null;
		}
	}
}
