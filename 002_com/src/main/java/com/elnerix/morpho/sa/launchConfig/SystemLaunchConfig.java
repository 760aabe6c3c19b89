/*
 * Reads system-level launch settings from a launch configuration: the system type name, the
 * selected core index, and a snapshot of the core name list through SystemCoreNames.
 */
package com.elnerix.morpho.sa.launchConfig;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaSystemCoreNames;
import org.mozilla.interfaces.IsaSystemLaunchConfig;
import org.mozilla.interfaces.nsISupports;

public class SystemLaunchConfig implements IsaSystemLaunchConfig
{

	private ILaunchConfiguration m_launchConfig = null;

	public SystemLaunchConfig(ILaunchConfiguration launchConfig)
	{
		m_launchConfig = launchConfig;
	}

	@Override
	public String getSystemType()
	{
		String sysTypeKey = "";
		String sysTypeName = "";

		try
		{
			if (null != m_launchConfig)
			{
				// This attribute holds the key of another attribute; when it is non-empty, the
				// system type is read from that second attribute and returned as stored.
				sysTypeKey = m_launchConfig.getAttribute(
						"com.elnerix.cdt.debug.cw.core.settings.DebuggerCommonData.Processor Attr Name", sysTypeKey);

				if (!(sysTypeKey.equals("")))
				{
					sysTypeName = m_launchConfig.getAttribute(sysTypeKey, sysTypeName);
				}
				else
				{
					sysTypeName = m_launchConfig.getAttribute(
							"com.elnerix.cdt.debug.cw.CW_SHADOWED_PREF.Embedded Initialization.systemType", sysTypeName);
					if (!sysTypeName.equals(""))
					{
						// The fallback path keeps only the text after the last dot, so x.y.z
						// becomes z; a value with no dot is returned whole.
						String sysTypeSplit[] = sysTypeName.split("\\.");

						sysTypeName = sysTypeSplit[sysTypeSplit.length - 1];
					}
				}
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		return sysTypeName;
	}

	@Override
	public int getSystemCoreSelected()
	{
		// Returns -1 when the configuration is null, the attribute is missing or reading throws.
		int coreIndex = -1;

		try
		{
			if (null != m_launchConfig)
			{
				coreIndex = m_launchConfig.getAttribute(
						"com.elnerix.cdt.debug.cw.CW_SHADOWED_PREF.Embedded Initialization.coreIndex", coreIndex);
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		return coreIndex;
	}

	@Override
	public IsaSystemCoreNames getSystemCoreNames()
	{
		IsaSystemCoreNames sysCoreNames = null;

		if (null != m_launchConfig)
		{
			// A new SystemCoreNames is built on each call and reads the list at that moment.
			sysCoreNames = new SystemCoreNames(m_launchConfig);
		}

		return sysCoreNames;
	}

	@Override
	public nsISupports queryInterface(String iid)
	{
		if (iid.equals(IsaSystemLaunchConfig.ISASYSTEMLAUNCHCONFIG_IID))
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
