/*
 * Exposes one member of a launch group to XPCOM callers by reading four string attributes
 * (enabled, name, mode and action) for a fixed index from the group's launch configuration, once
 * per getter call. LaunchGroupConfig.get creates members only for indexes below its size(), which
 * divides the count of launch group attributes by four to match these four keys. Each getter
 * returns "" when the configuration is null, the key is absent or reading throws CoreException.
 */
package com.elnerix.morpho.sa.launchConfig;

import com.elnerix.morpho.core.JavaNSIFactoryFactory;
import com.elnerix.morpho.sa.SA_LAUNCHCONFIG_GROUP_MEMBER;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaLaunchGroupMember;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;

/**

* XPCOM component that reads Launch Configurations.

**/

public class LaunchGroupMember implements IsaLaunchGroupMember, IXPCOMThreadsafe {

	/**
	 * Zero-based position N used in every key "org.eclipse.cdt.launch.launchGroup.N.<attr>"; for
	 * index 1, getName reads "org.eclipse.cdt.launch.launchGroup.1.name".
	 */
	private int m_index;
	private ILaunchConfiguration m_launchConfig = null;
	
	public LaunchGroupMember(int index, ILaunchConfiguration grouplaunchConfig) {
		m_index = index;
		m_launchConfig = grouplaunchConfig;
	}
	
	@Override
	public String getEnabled() {
		String enabled = "";

		try {
			if(m_launchConfig != null) {
				String attributeStr = "org.eclipse.cdt.launch.launchGroup." + m_index +
						".enabled";
				// The "" passed as the default comes back when the attribute is absent; on
				// CoreException the stack trace is printed and "" is still returned.
				enabled = m_launchConfig.getAttribute(attributeStr, enabled);
			}
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
		
		return enabled;
	}

	@Override
	public String getName() {
		String name = "";

		try {
			if(m_launchConfig != null) {
				String attributeStr = "org.eclipse.cdt.launch.launchGroup." + m_index +
						".name";
				name = m_launchConfig.getAttribute(attributeStr, name);
			}
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
		
		return name;
	}

	@Override
	public String getMode() {
		String mode = "";

		try {
			if(m_launchConfig != null) {
				String attributeStr = "org.eclipse.cdt.launch.launchGroup." + m_index +
						".mode";
				mode = m_launchConfig.getAttribute(attributeStr, mode);
			}
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
		
		return mode;
	}

	@Override
	public String getAction() {
		String action = "";

		try {
			if(m_launchConfig != null) {
				String attributeStr = "org.eclipse.cdt.launch.launchGroup." + m_index +
						".action";
				action = m_launchConfig.getAttribute(attributeStr, action);
			}
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
		
		return action;
	}

	/**
	 * Boilerplate code to handle xpcom interface query
	 */
	public nsISupports queryInterface(String iid) {
		if (iid.equals(IsaLaunchGroupMember.ISALAUNCHGROUPMEMBER_IID) || iid.equals(nsISupports.NS_ISUPPORTS_IID))
			return this;
		else
			return null;
	}

	/**
	 * Used to keep track of the factory object for unregistering it.
	 */
	private static nsIFactory sFactory;

	/**
	 * Keeps the created factory in sFactory so unregisterWithXPCOM can remove it later.
	 */
	public static void registerWithXPCOM() throws Exception {
		sFactory = JavaNSIFactoryFactory.createFactory(LaunchGroupMember.class, SA_LAUNCHCONFIG_GROUP_MEMBER.CID_STR,
				SA_LAUNCHCONFIG_GROUP_MEMBER.DESCRIPTION,
				SA_LAUNCHCONFIG_GROUP_MEMBER.CONTRACTID);
	}
	
	/**
	 * Does nothing when the class was never registered; clearing sFactory makes any later call a
	 * no-op.
	 */
	public static void unregisterWithXPCOM() {
		if (sFactory != null) {
			((JavaNSIFactoryFactory)sFactory).removeFactory();
			sFactory = null;
		}
	}

}
