/*
 * Reports whether SMP is enabled for a launch configuration, reading a boolean attribute on each
 * call. It also hands out a fresh SMPCoreNames snapshot of the configuration's SMP core list.
 */
package com.elnerix.morpho.sa.launchConfig;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaSMPCoreNames;
import org.mozilla.interfaces.IsaSMPLaunchConfig;
import org.mozilla.interfaces.nsISupports;

public class SMPLaunchConfig implements IsaSMPLaunchConfig
{

	private ILaunchConfiguration m_launchConfig = null;

	public SMPLaunchConfig(ILaunchConfiguration launchConfig)
	{
		m_launchConfig = launchConfig;
	}

	@Override
	public boolean isSMPEnabled()
	{
		boolean isSMPEnabled = false;

		try
		{
			{
				if (null != m_launchConfig)
				{
					// Defaults to false when the attribute is absent; a CoreException is printed
					// and false is returned.
					isSMPEnabled = m_launchConfig.getAttribute(
							"com.elnerix.cdt.debug.cw.CW_SHADOWED_PREF.Embedded Initialization.smp", isSMPEnabled);
				}
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		return isSMPEnabled;
	}

	@Override
	public IsaSMPCoreNames getSMPCoreNames()
	{
		IsaSMPCoreNames smpCoreNames = null;

		if (null != m_launchConfig)
		{
			// Each call builds a new SMPCoreNames, which reads the list at that moment.
			smpCoreNames = new SMPCoreNames(m_launchConfig);
		}

		return smpCoreNames;
	}

	@Override
	public nsISupports queryInterface(String iid)
	{
		if (iid.equals(IsaSMPLaunchConfig.ISASMPLAUNCHCONFIG_IID))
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
}
