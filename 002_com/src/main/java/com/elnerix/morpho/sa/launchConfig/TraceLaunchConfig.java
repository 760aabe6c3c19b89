/*
 * Reads two trace analysis settings from a launch configuration on each call: whether analysis is
 * enabled, and the trace configuration name.
 */
package com.elnerix.morpho.sa.launchConfig;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaTraceLaunchConfig;
import org.mozilla.interfaces.nsISupports;

public class TraceLaunchConfig implements IsaTraceLaunchConfig
{

	private ILaunchConfiguration m_launchConfig = null;

	public TraceLaunchConfig(ILaunchConfiguration launchConfig)
	{
		m_launchConfig = launchConfig;
	}

	@Override
	public boolean isTraceEnabled()
	{
		boolean isTraceEnabled = false;

		try
		{
			{
				if (null != m_launchConfig)
				{
					// Defaults to false when the configuration is null, the attribute is absent or
					// the read throws a CoreException.
					isTraceEnabled = m_launchConfig.getAttribute("com.elnerix.sa.launch.ui.ENABLE_ANALYSIS",
							isTraceEnabled);
				}
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		return isTraceEnabled;
	}

	@Override
	public String getTraceConfigName()
	{
		String traceConfigName = "";

		try
		{
			{
				if (null != m_launchConfig)
				{
					// Returns an empty string under the same conditions.
					traceConfigName = m_launchConfig.getAttribute("com.elnerix.sa.launch.ui.CONFIG_NAME",
							traceConfigName);
				}
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		return traceConfigName;
	}

	@Override
	public nsISupports queryInterface(String iid)
	{
		// Only its own interface ID and nsISupports return this; any other ID gives null.
		if (iid.equals(IsaTraceLaunchConfig.ISATRACELAUNCHCONFIG_IID))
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
