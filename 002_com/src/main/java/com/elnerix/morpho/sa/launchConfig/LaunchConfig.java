/*
 * Adapts one Eclipse launch configuration to the XPCOM-facing IsaLaunchConfig interface. It reads
 * the configuration's name and type identifier, checks the debug plugin's live launches, and hands
 * out narrower views over the same configuration. Each view getter builds a new wrapper on every
 * call and passes it the held configuration, so the views share no state beyond that
 * configuration. A null configuration makes the string getters return an empty string, isLaunched
 * return false and every view getter return null. A CoreException while reading the type is
 * printed, and the empty string is returned.
 */
package com.elnerix.morpho.sa.launchConfig;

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
import org.mozilla.interfaces.nsISupports;

public class LaunchConfig implements IsaLaunchConfig
{

	/**
	 * Set once by the constructor and may be null; every method checks for null before using it.
	 */
	private ILaunchConfiguration m_launchConfig = null;

	public LaunchConfig(ILaunchConfiguration launchConfig)
	{
		m_launchConfig = launchConfig;
	}

	@Override
	public String getName()
	{
		String name = "";

		if (null != m_launchConfig)
		{
			name = m_launchConfig.getName();
		}

		return name;
	}

	@Override
	public String getType()
	{
		// Stays empty when the configuration is null or getType throws, since launchType then
		// remains null.
		String launchTypeStr = "";
		ILaunchConfigurationType launchType = null;

		try
		{
			if (null != m_launchConfig)
			{
				launchType = m_launchConfig.getType();
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		if (null != launchType)
		{
			launchTypeStr = launchType.getIdentifier();

		}

		return launchTypeStr;
	}

	@Override
	public boolean isLaunched()
	{
		boolean isLaunched = false;
		ILaunchManager launchManager = null;

		// Queries the debug plugin's launch manager on every call, so the answer reflects the
		// launches at that moment, not when this wrapper was made.
		launchManager = DebugPlugin.getDefault().getLaunchManager();

		if (null != launchManager)
		{
			ILaunch[] launches = null;
			launches = launchManager.getLaunches();

			if ((null != launches) && (null != m_launchConfig))
			{
				String myLaunchName = m_launchConfig.getName();
				String tempLaunchName = "";

				// Configurations are matched by name, not identity, so a running launch of any
				// configuration with the same name also counts; the loop stops at the first match.
				for (int i = 0; i < launches.length; i++)
				{
					// launches made without a configuration are skipped
					if (!(launches[i].isTerminated()) && (null != launches[i].getLaunchConfiguration()))
					{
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

	@Override
	public IsaSystemLaunchConfig getSystemLaunchConfig()
	{
		IsaSystemLaunchConfig sysConfig = null;

		if (null != m_launchConfig)
		{
			sysConfig = new SystemLaunchConfig(m_launchConfig);
		}

		return sysConfig;
	}

	@Override
	public IsaSMPLaunchConfig getSMPLaunchConfig()
	{
		IsaSMPLaunchConfig smpConfig = null;

		if (null != m_launchConfig)
		{
			smpConfig = new SMPLaunchConfig(m_launchConfig);
		}

		return smpConfig;
	}

	@Override
	public IsaCCSLaunchConfig getCCSLaunchConfig()
	{
		IsaCCSLaunchConfig ccsConfig = null;

		if (null != m_launchConfig)
		{
			ccsConfig = new CCSLaunchConfig(m_launchConfig);
		}

		return ccsConfig;
	}

	@Override
	public IsaTraceLaunchConfig getTraceLaunchConfig()
	{
		IsaTraceLaunchConfig traceConfig = null;

		if (null != m_launchConfig)
		{
			traceConfig = new TraceLaunchConfig(m_launchConfig);
		}

		return traceConfig;
	}

	@Override
	public IsaGeneralLaunchConfig getGeneralLaunchConfig()
	{
		IsaGeneralLaunchConfig generalConfig = null;

		if (null != m_launchConfig)
		{
			generalConfig = new GeneralLaunchConfig(m_launchConfig);
		}

		return generalConfig;
	}

	@Override
	public IsaLaunchGroupConfig getLaunchGroupConfig()
	{
		IsaLaunchGroupConfig groupConfig = null;

		if (null != m_launchConfig)
		{
			groupConfig = new LaunchGroupConfig(m_launchConfig);
		}

		return groupConfig;
	}

	@Override
	public nsISupports queryInterface(String iid)
	{
		// Answers only for its own interface ID and nsISupports, returning itself for both and
		// null for any other ID.
		if (iid.equals(IsaLaunchConfig.ISALAUNCHCONFIG_IID))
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
