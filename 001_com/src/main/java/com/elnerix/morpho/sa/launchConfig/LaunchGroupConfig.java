package com.elnerix.morpho.sa.launchConfig;

import com.elnerix.morpho.core.JavaNSIFactoryFactory;
import com.elnerix.morpho.sa.SA_LAUNCHCONFIG_GROUP;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaLaunchGroupConfig;
import org.mozilla.interfaces.IsaLaunchGroupMember;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;

/**

* XPCOM component that reads Launch Configurations.

**/

public class LaunchGroupConfig implements IsaLaunchGroupConfig,
		IXPCOMThreadsafe {

	private ILaunchConfiguration m_launchConfig = null;
	
	/**
	 * Each group member is counted as this many attributes, matching the four suffixes
	 * LaunchGroupMember reads: enabled, name, mode and action.
	 */
	private final int m_numAttrPerGroup = 4;
	
	public LaunchGroupConfig(ILaunchConfiguration launchConfig) {
		m_launchConfig = launchConfig;
	}
	
	public int size() {		
		int numLaunchConfigs = 0;
		
		try {
			Map attrMap = null;
			
			if(m_launchConfig!= null) {
				attrMap = m_launchConfig.getAttributes();
				// Only the launch group's attributes count; integer division, so 10 of them give 2
				// members and the remainder is dropped. A null config, a null map or a CoreException
				// all give 0.
				if(attrMap != null) {
					int numGroupAttrs = 0;
					for (Object key : attrMap.keySet()) {
						if (key.toString().startsWith("org.eclipse.cdt.launch.launchGroup."))
							numGroupAttrs++;
					}
					numLaunchConfigs = numGroupAttrs / m_numAttrPerGroup;
				}
			}
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
		
		return numLaunchConfigs;
	}

	@Override
	public IsaLaunchGroupMember get(int index) {
		IsaLaunchGroupMember groupMember = null;
		
		// A missing config or an out-of-range index returns null instead of throwing. size() is
		// re-read from the config on every call.
		if (m_launchConfig != null && (index >= 0 && index < size()))
			groupMember = new LaunchGroupMember(index, m_launchConfig);
		
		return groupMember;
	}
	
	/**
	 * Boilerplate code to handle xpcom interface query
	 */
	public nsISupports queryInterface(String iid) {
		// This IID string must stay identical to the one passed to createFactory in
		// registerWithXPCOM.
		if (iid.equals(IsaLaunchGroupConfig.ISALAUNCHGROUPCONFIG_IID) || iid.equals(nsISupports.NS_ISUPPORTS_IID))
			return this;
		else
			return null;
	}

	/**
	 * Used to keep track of the factory object for unregistering it.
	 */
	private static nsIFactory sFactory;

	public static void registerWithXPCOM() throws Exception {
		sFactory = JavaNSIFactoryFactory.createFactory(LaunchGroupConfig.class, SA_LAUNCHCONFIG_GROUP.CID_STR,
				SA_LAUNCHCONFIG_GROUP.DESCRIPTION,
				SA_LAUNCHCONFIG_GROUP.CONTRACTID);
	}
	
	public static void unregisterWithXPCOM() {
		// The guard makes a second call, or a call before registering, do nothing.
		if (sFactory != null) {
			((JavaNSIFactoryFactory)sFactory).removeFactory();
			sFactory = null;
		}
	}

}
