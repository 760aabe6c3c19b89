/*
 * Answers XPCOM queries about a launch configuration's trace settings: whether analysis is enabled
 * and the name of the trace configuration. The configuration is held from construction and read on
 * each call. A null configuration, a missing attribute or a CoreException give false and ""
 * respectively. Static registration keeps one factory per class in sFactory so it can be removed
 * later.
 */
package com.elnerix.morpho.sa.launchConfig;

import com.elnerix.morpho.core.JavaNSIFactoryFactory;
import com.elnerix.morpho.sa.SA_LAUNCHCONFIG_TRACE;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaTraceLaunchConfig;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;

/**

* XPCOM component that reads Launch Configurations.

**/

public class TraceLaunchConfig implements IsaTraceLaunchConfig, IXPCOMThreadsafe {

	private ILaunchConfiguration m_launchConfig = null;
	
	public TraceLaunchConfig(ILaunchConfiguration launchConfig) {
		m_launchConfig = launchConfig;
	}
	
	@Override
	public boolean isTraceEnabled() {
		boolean isTraceEnabled = false;

		try {
			if(m_launchConfig != null) {
				// Trace counts as enabled when the ENABLE_ANALYSIS boolean is true; it is false
				// when the attribute is absent.
				isTraceEnabled = m_launchConfig.getAttribute("com.elnerix.sa.launch.ui.ENABLE_ANALYSIS", isTraceEnabled);
			}
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
		
		return isTraceEnabled;
	}

	@Override
	public String getTraceConfigName() {
		String traceConfigName = "";

		try {
			if(m_launchConfig != null) {
				// A name that is not set and an empty stored name both read as "", so callers
				// cannot tell the two apart.
				traceConfigName = m_launchConfig.getAttribute("com.elnerix.sa.launch.ui.CONFIG_NAME", traceConfigName);
			}
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
		
		return traceConfigName;
	}
	
	/**
	 * Boilerplate code to handle xpcom interface query
	 */
	public nsISupports queryInterface(String iid) {
		if (iid.equals(IsaTraceLaunchConfig.ISATRACELAUNCHCONFIG_IID) || iid.equals(nsISupports.NS_ISUPPORTS_IID))
			return this;
		else
			return null;
	}

	/**
	 * Used to keep track of the factory object for unregistering it.
	 */
	private static nsIFactory sFactory;

	public static void registerWithXPCOM() throws Exception {
		sFactory = JavaNSIFactoryFactory.createFactory(TraceLaunchConfig.class, SA_LAUNCHCONFIG_TRACE.CID_STR,
				SA_LAUNCHCONFIG_TRACE.DESCRIPTION,
				SA_LAUNCHCONFIG_TRACE.CONTRACTID);
	}
	
	/**
	 * A no-op when sFactory is null, so any call after the first does nothing.
	 */
	public static void unregisterWithXPCOM() {
		if (sFactory != null) {
			((JavaNSIFactoryFactory)sFactory).removeFactory();
			sFactory = null;
		}
	}

}
