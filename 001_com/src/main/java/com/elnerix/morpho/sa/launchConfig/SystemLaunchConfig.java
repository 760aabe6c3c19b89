/*
 * Answers XPCOM queries about a launch configuration's target system: its type name, the selected
 * core index and, through a new SystemCoreNames, the list of core names. Each getter reads the
 * held configuration on every call and falls back to "", -1 or null when the configuration is
 * null, the attribute is missing or CoreException is thrown. The system type is found through one
 * level of indirection, with a shadowed preference used as the fallback.
 */
package com.elnerix.morpho.sa.launchConfig;

import com.elnerix.morpho.core.JavaNSIFactoryFactory;
import com.elnerix.morpho.sa.SA_LAUNCHCONFIG_SYSTEM;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaSystemCoreNames;
import org.mozilla.interfaces.IsaSystemLaunchConfig;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;

/**

* XPCOM component that reads Launch Configurations.

**/

public class SystemLaunchConfig implements IsaSystemLaunchConfig, IXPCOMThreadsafe {

	private ILaunchConfiguration m_launchConfig = null;
	
	public SystemLaunchConfig(ILaunchConfiguration launchConfig) {
		m_launchConfig = launchConfig;
	}
	
	@Override
	public String getSystemType() {
		String sysTypeKey = "";
		String sysTypeName = "";
		
		try {
			if(m_launchConfig != null) {
				// This attribute holds the name of another attribute rather than the type itself;
				// the type is then read from the attribute it names.
				sysTypeKey = m_launchConfig.getAttribute("com.elnerix.cdt.debug.cw.core.settings.DebuggerCommonData.Processor Attr Name",
						sysTypeKey);
				
				// If the key is present but the attribute it names is missing, "" is returned and
				// the shadowed preference below is not consulted.
				if(! sysTypeKey.equals(""))
					sysTypeName = m_launchConfig.getAttribute(sysTypeKey, sysTypeName);
				else {
					// no "core settings" key stored; check shadowed preferences to find the value
					sysTypeName = m_launchConfig.getAttribute("com.elnerix.cdt.debug.cw.CW_SHADOWED_PREF.Embedded Initialization.systemType",
							sysTypeName);
					if(! sysTypeName.equals("")) {
						// Keeps only the text after the last dot, so "a.b.Cx" becomes "Cx"; a
						// value without dots is kept whole, and split drops a trailing empty
						// piece, so "a.b." gives "b".
						String sysTypeSplit[] = sysTypeName.split("\\.");
						sysTypeName = sysTypeSplit[sysTypeSplit.length - 1];
					}
				}
			}
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
		
		return sysTypeName;
	}

	@Override
	public int getSystemCoreSelected() {
		// -1 is returned when no index is stored, the configuration is null or reading fails.
		int coreIndex = -1;

		try {
			if(m_launchConfig != null) {
				coreIndex = m_launchConfig.getAttribute("com.elnerix.cdt.debug.cw.CW_SHADOWED_PREF.Embedded Initialization.coreIndex",
						coreIndex);
			}
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
		
		return coreIndex;
	}

	@Override
	public IsaSystemCoreNames getSystemCoreNames() {
		IsaSystemCoreNames sysCoreNames = null;
		if (m_launchConfig != null)
			sysCoreNames = new SystemCoreNames(m_launchConfig);

		return sysCoreNames;
	}

	/**
	 * Boilerplate code to handle xpcom interface query
	 */
	public nsISupports queryInterface(String iid) {
		if (iid.equals(IsaSystemLaunchConfig.ISASYSTEMLAUNCHCONFIG_IID) || iid.equals(nsISupports.NS_ISUPPORTS_IID))
			return this;
		else
			return null;
	}

	/**
	 * Used to keep track of the factory object for unregistering it.
	 */
	private static nsIFactory sFactory;

	public static void registerWithXPCOM() throws Exception {
		sFactory = JavaNSIFactoryFactory.createFactory(SystemLaunchConfig.class, SA_LAUNCHCONFIG_SYSTEM.CID_STR,
				SA_LAUNCHCONFIG_SYSTEM.DESCRIPTION,
				SA_LAUNCHCONFIG_SYSTEM.CONTRACTID);
	}
	
	public static void unregisterWithXPCOM() {
		if (sFactory != null) {
			((JavaNSIFactoryFactory)sFactory).removeFactory();
			sFactory = null;
		}
	}
}
