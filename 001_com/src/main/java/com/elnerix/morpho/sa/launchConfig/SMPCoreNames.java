/*
 * Wraps the list of SMP core names stored in a launch configuration so XPCOM callers can read its
 * length and its entries by index. The list is read once in the constructor, which
 * SMPLaunchConfig.getSMPCoreNames calls, so later changes to the configuration are not seen by
 * this object. A null configuration, a missing attribute or a CoreException leave the list null,
 * and size then reports 0.
 */
package com.elnerix.morpho.sa.launchConfig;

import com.elnerix.morpho.core.JavaNSIFactoryFactory;
import com.elnerix.morpho.sa.SA_LAUNCHCONFIG_SMP_CORES;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaSMPCoreNames;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;

/**

* XPCOM component that reads Launch Configurations.

**/

public class SMPCoreNames implements IsaSMPCoreNames, IXPCOMThreadsafe {

	private List<String> m_smpCoreNamesList = null;
	public SMPCoreNames(ILaunchConfiguration launchConfig) {
		try {
			if(launchConfig != null)
				m_smpCoreNamesList = launchConfig.getAttribute("com.elnerix.cdt.debug.cw.SMPCores", m_smpCoreNamesList);
		}
		catch(CoreException e) {
			e.printStackTrace();
		}

	}
	
	public int size() {
		int smpCoreNamesCount = 0;
		
		if(m_smpCoreNamesList != null)
			smpCoreNamesCount = m_smpCoreNamesList.size();
		
		return smpCoreNamesCount;
	}

	@Override
	public String get(int index) {
		String smpCoreName = "";
		// Negative or out-of-range indexes and a null list give "" rather than an exception; with
		// 3 names, get(3) returns "".
		if (m_smpCoreNamesList != null && (index >= 0 && index < size()))
			smpCoreName = m_smpCoreNamesList.get(index).toString();
		
		return smpCoreName;
	}
	
	/**
	 * Boilerplate code to handle xpcom interface query
	 */
	public nsISupports queryInterface(String iid) {
		if (iid.equals(IsaSMPCoreNames.ISASMPCORENAMES_IID) || iid.equals(nsISupports.NS_ISUPPORTS_IID))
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
		sFactory = JavaNSIFactoryFactory.createFactory(SMPCoreNames.class, SA_LAUNCHCONFIG_SMP_CORES.CID_STR,
				SA_LAUNCHCONFIG_SMP_CORES.DESCRIPTION,
				SA_LAUNCHCONFIG_SMP_CORES.CONTRACTID);
	}
	
	public static void unregisterWithXPCOM() {
		if (sFactory != null) {
			((JavaNSIFactoryFactory)sFactory).removeFactory();
			sFactory = null;
		}
	}
}
