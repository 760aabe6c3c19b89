/*
 * Wraps the list of system core names stored in a launch configuration so XPCOM callers can read
 * its length and its entries by index. The list is read once in the constructor, which
 * SystemLaunchConfig.getSystemCoreNames calls, so later changes to the configuration are not seen
 * by this object. A null configuration, a missing attribute or a CoreException leave the list
 * null, and size then reports 0.
 */
package com.elnerix.morpho.sa.launchConfig;

import com.elnerix.morpho.core.JavaNSIFactoryFactory;
import com.elnerix.morpho.sa.SA_LAUNCHCONFIG_SYSTEM_CORES;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaSystemCoreNames;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;

/**

* XPCOM component that reads Launch Configurations.

**/

public class SystemCoreNames implements IsaSystemCoreNames, IXPCOMThreadsafe {

	private List<String> m_coreNamesList = null;
	public SystemCoreNames(ILaunchConfiguration launchConfig) {
		try {
			if(launchConfig != null)
				m_coreNamesList = launchConfig.getAttribute("com.elnerix.cdt.debug.cw.CoreNameList", m_coreNamesList);
		}
		catch(CoreException e) {
			e.printStackTrace();
		}

	}
	
	public int size() {
		int coreNamesCount = 0;
		
		if(m_coreNamesList != null)
			coreNamesCount = m_coreNamesList.size();
		
		return coreNamesCount;
	}

	@Override
	public String get(int index) {
		String coreName = "";
		// Negative or out-of-range indexes and a null list give "" rather than an exception; with
		// 2 names, get(-1) and get(2) both return "".
		if (m_coreNamesList != null && (index >= 0 && index < size()))
			coreName = m_coreNamesList.get(index).toString();
		
		return coreName;
	}
	
	/**
	 * Boilerplate code to handle xpcom interface query
	 */
	public nsISupports queryInterface(String iid) {
		if (iid.equals(IsaSystemCoreNames.ISASYSTEMCORENAMES_IID) || iid.equals(nsISupports.NS_ISUPPORTS_IID))
			return this;
		else
			return null;
	}

	/**
	 * Used to keep track of the factory object for unregistering it.
	 */
	private static nsIFactory sFactory;

	/**
	 * Keeps the factory in sFactory so unregisterWithXPCOM can remove it.
	 */
	public static void registerWithXPCOM() throws Exception {
		sFactory = JavaNSIFactoryFactory.createFactory(SystemCoreNames.class, SA_LAUNCHCONFIG_SYSTEM_CORES.CID_STR,
				SA_LAUNCHCONFIG_SYSTEM_CORES.DESCRIPTION,
				SA_LAUNCHCONFIG_SYSTEM_CORES.CONTRACTID);
	}
	
	public static void unregisterWithXPCOM() {
		if (sFactory != null) {
			((JavaNSIFactoryFactory)sFactory).removeFactory();
			sFactory = null;
		}
	}

}
