/*
 * Answers XPCOM queries about a launch configuration's SMP settings: whether SMP is enabled and,
 * through a new SMPCoreNames object, the list of SMP core names. The configuration is held from
 * construction and read again on each call. Without a configuration, isSMPEnabled gives false and
 * getSMPCoreNames gives null.
 */
package com.elnerix.morpho.sa.launchConfig;

import com.elnerix.morpho.core.JavaNSIFactoryFactory;
import com.elnerix.morpho.sa.SA_LAUNCHCONFIG_SMP;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaSMPCoreNames;
import org.mozilla.interfaces.IsaSMPLaunchConfig;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;

/**

* XPCOM component that reads Launch Configurations.

**/

public class SMPLaunchConfig implements IsaSMPLaunchConfig, IXPCOMThreadsafe {

	private ILaunchConfiguration m_launchConfig = null;
	
	public SMPLaunchConfig(ILaunchConfiguration launchConfig) {
		m_launchConfig = launchConfig;
	}
	
	@Override
	public boolean isSMPEnabled() {
		boolean isSMPEnabled = false;

		try {
			if(m_launchConfig != null) {
				// Reads a boolean shadowed preference; false comes back when it is absent, the
				// configuration is null or reading throws CoreException.
				isSMPEnabled = m_launchConfig.getAttribute("com.elnerix.cdt.debug.cw.CW_SHADOWED_PREF.Embedded Initialization.smp",
						isSMPEnabled);
			}
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
		
		return isSMPEnabled;
	}

	@Override
	public IsaSMPCoreNames getSMPCoreNames() {
		IsaSMPCoreNames smpCoreNames = null;
		
		// A fresh SMPCoreNames is built on each call, so each returned object holds the list as it
		// stood when that call was made.
		if (m_launchConfig != null)
			smpCoreNames = new SMPCoreNames(m_launchConfig);

		return smpCoreNames;
	}
	
	/**
	 * Boilerplate code to handle xpcom interface query
	 */
	public nsISupports queryInterface(String iid) {
		if (iid.equals(IsaSMPLaunchConfig.ISASMPLAUNCHCONFIG_IID) || iid.equals(nsISupports.NS_ISUPPORTS_IID))
			return this;
		else
			return null;
	}

	/**
	 * Used to keep track of the factory object for unregistering it.
	 */
	private static nsIFactory sFactory;

	public static void registerWithXPCOM() throws Exception {
		sFactory = JavaNSIFactoryFactory.createFactory(SMPLaunchConfig.class, SA_LAUNCHCONFIG_SMP.CID_STR,
				SA_LAUNCHCONFIG_SMP.DESCRIPTION,
				SA_LAUNCHCONFIG_SMP.CONTRACTID);
	}
	
	public static void unregisterWithXPCOM() {
		if (sFactory != null) {
			((JavaNSIFactoryFactory)sFactory).removeFactory();
			sFactory = null;
		}
	}
}
