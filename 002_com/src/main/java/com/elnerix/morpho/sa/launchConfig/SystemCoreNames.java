/*
 * Reads a launch configuration's core name list once at construction and serves it by index; later
 * changes to the configuration are not reflected in an existing instance.
 */
package com.elnerix.morpho.sa.launchConfig;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaSystemCoreNames;
import org.mozilla.interfaces.nsISupports;

public class SystemCoreNames implements IsaSystemCoreNames
{

	private List<String> m_coreNamesList = null;

	public SystemCoreNames(ILaunchConfiguration launchConfig)
	{
		try
		{
			if (null != launchConfig)
			{
				// Passing the null field as the default leaves the list null when the attribute is
				// missing or reading fails, which makes size 0.
				m_coreNamesList = launchConfig.getAttribute("com.elnerix.cdt.debug.cw.CoreNameList", m_coreNamesList);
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
		int coreNamesCount = 0;

		if (null != m_coreNamesList)
		{
			coreNamesCount = m_coreNamesList.size();
		}

		return coreNamesCount;
	}

	@Override
	public String get(int index)
	{
		String coreName = "";

		// Negative or too-large indexes yield an empty string instead of throwing.
		if ((null != m_coreNamesList) && (index >= 0) && (index < size()))
		{
			coreName = m_coreNamesList.get(index);
		}

		return coreName;
	}

	@Override
	public nsISupports queryInterface(String iid)
	{
		if (iid.equals(IsaSystemCoreNames.ISASYSTEMCORENAMES_IID))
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
