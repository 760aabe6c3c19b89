/*
 * Treats a launch configuration as a launch group, counting its members from the group attributes
 * and returning a LaunchGroupMember view for a member index.
 */
package com.elnerix.morpho.sa.launchConfig;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaLaunchGroupConfig;
import org.mozilla.interfaces.IsaLaunchGroupMember;
import org.mozilla.interfaces.nsISupports;

public class LaunchGroupConfig implements IsaLaunchGroupConfig
{
	private ILaunchConfiguration m_launchConfig = null;

	/**
	 * Each group member is taken to have this many attributes under the launch group key prefix.
	 */
	private static final int m_numAttrPerGroup = 4;

	public LaunchGroupConfig(ILaunchConfiguration launchConfig)
	{
		m_launchConfig = launchConfig;
	}

	@Override
	public int size()
	{
		int numLaunchConfigs = 0;

		try
		{
			if (null != m_launchConfig)
			{
				Map attrMap = null;
				attrMap = m_launchConfig.getAttributes();

				if (null != attrMap)
				{
					// Only the launch group's attributes are counted, m_numAttrPerGroup per member.
					int numGroupAttrs = 0;
					for (Object key : attrMap.keySet())
					{
						if (key.toString().startsWith("org.eclipse.cdt.launch.launchGroup."))
						{
							numGroupAttrs++;
						}
					}
					// Integer division drops any leftover: for example, 9 matching keys give 9 / 4
					// = 2 members, and no matching keys give 0.
					numLaunchConfigs = numGroupAttrs / m_numAttrPerGroup;
				}
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		return numLaunchConfigs;
	}

	@Override
	public IsaLaunchGroupMember get(int index)
	{
		IsaLaunchGroupMember groupMember = null;

		// size() rescans the attribute map on each call, so the bound reflects the configuration's
		// current attributes; an out-of-range index gives null.
		if ((null != m_launchConfig) && (index >= 0) && (index < size()))
		{
			groupMember = new LaunchGroupMember(index, m_launchConfig);
		}

		return groupMember;
	}

	@Override
	public nsISupports queryInterface(String iid)
	{
		if (iid.equals(IsaLaunchGroupConfig.ISALAUNCHGROUPCONFIG_IID))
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
