/*
 * Reads one launch group member's enabled flag, name, mode and action from the group's
 * configuration. Each is stored as a string attribute whose key combines the launch group prefix,
 * the member index and a field suffix.
 */
package com.elnerix.morpho.sa.launchConfig;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaLaunchGroupMember;
import org.mozilla.interfaces.nsISupports;

public class LaunchGroupMember implements IsaLaunchGroupMember
{

	/**
	 * Zero-based member position used to build the attribute keys; LaunchGroupConfig.get bounds it
	 * by size before constructing a member.
	 */
	private int m_index;

	private ILaunchConfiguration m_launchConfig = null;

	public LaunchGroupMember(int index, ILaunchConfiguration grouplaunchConfig)
	{
		m_index = index;
		m_launchConfig = grouplaunchConfig;
	}

	@Override
	public String getEnabled()
	{
		String enabled = "";

		try
		{
			if (null != m_launchConfig)
			{
				// For index 2 this key is org.eclipse.cdt.launch.launchGroup.2.enabled. The empty
				// string is passed as the default, so a missing attribute, a null configuration or
				// a CoreException all yield an empty string, as in the other getters.
				String attrName = "org.eclipse.cdt.launch.launchGroup." + m_index + ".enabled";
				enabled = m_launchConfig.getAttribute(attrName, enabled);
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		return enabled;
	}

	@Override
	public String getName()
	{
		String name = "";

		try
		{
			if (null != m_launchConfig)
			{
				String attrName = "org.eclipse.cdt.launch.launchGroup." + m_index + ".name";
				name = m_launchConfig.getAttribute(attrName, name);
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		return name;
	}

	@Override
	public String getMode()
	{
		String mode = "";

		try
		{
			if (null != m_launchConfig)
			{
				String attrName = "org.eclipse.cdt.launch.launchGroup." + m_index + ".mode";
				mode = m_launchConfig.getAttribute(attrName, mode);
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		return mode;
	}

	@Override
	public String getAction()
	{
		String action = "";

		try
		{
			if (null != m_launchConfig)
			{
				String attrName = "org.eclipse.cdt.launch.launchGroup." + m_index + ".action";
				action = m_launchConfig.getAttribute(attrName, action);
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}

		return action;
	}

	@Override
	public nsISupports queryInterface(String iid)
	{
		// Returns itself for its own interface ID or nsISupports, and null otherwise.
		if (iid.equals(IsaLaunchGroupMember.ISALAUNCHGROUPMEMBER_IID))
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
