/*
 * Holds the list of SMP core names, read once from a launch configuration at construction, and
 * serves it by index, so later attribute changes are not seen.
 */
package com.elnerix.morpho.sa.launchConfig;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaSMPCoreNames;
import org.mozilla.interfaces.nsISupports;

public class SMPCoreNames implements IsaSMPCoreNames
{

	private List<String> m_smpCoreNamesList = null;

	public SMPCoreNames(ILaunchConfiguration launchConfig)
	{
		try
		{
			if (null != launchConfig)
			{
				// The default passed is the still-null field, so a missing attribute leaves the
				// list null and size returns 0.
				m_smpCoreNamesList = launchConfig.getAttribute("com.elnerix.cdt.debug.cw.SMPCores", m_smpCoreNamesList);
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
		int smpCoreNamesCount = 0;

		if (null != m_smpCoreNamesList)
		{
			smpCoreNamesCount = m_smpCoreNamesList.size();
		}

		return smpCoreNamesCount;
	}

	@Override
	public String get(int index)
	{
		String smpCoreName = "";

		// Negative or out-of-range indexes give an empty string instead of throwing.
		if ((null != m_smpCoreNamesList) && (index >= 0) && (index < size()))
		{
			smpCoreName = m_smpCoreNamesList.get(index);
		}

		return smpCoreName;
	}

	@Override
	public nsISupports queryInterface(String iid)
	{
		if (iid.equals(IsaSMPCoreNames.ISASMPCORENAMES_IID))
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
