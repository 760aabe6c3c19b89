/*
 * Plugin lifecycle hook: on start it records the shared instance and creates the
 * IorRegistryListener that DE startup waits on. When XPCOM starts or stops, it registers or
 * removes the XPCOM factories for the DE starter and launch configuration services.
 */
package com.elnerix.morpho.sa.eclipse;

import com.elnerix.cdt.debug.cw.CorbaServices;
import com.elnerix.morpho.core.IXPCOMPlugin;
import com.elnerix.morpho.sa.destarter.DEStarterImpl;
import com.elnerix.morpho.sa.destarter.IorRegistryListener;
import com.elnerix.morpho.sa.launchConfig.LaunchConfigVector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin implements IXPCOMPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "elnerixSoftwareAnalysis"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	private IorRegistryListener m_IorListener;
	
	private void registerIorRegistryListener() {
		m_IorListener = new IorRegistryListener();
		CorbaServices cs = new CorbaServices();
		// A non-null result is passed straight to iorAdded, so an IOR already present at startup
		// marks the listener done just as a later notification would.
		String ior = cs.checkRegistry(IorRegistryListener.SCS_INTERFACE_NAME, m_IorListener);
		if (ior != null) {
			m_IorListener.iorAdded(IorRegistryListener.SCS_INTERFACE_NAME, ior);
		}
	}

	public IorRegistryListener getIorListener() {
		return m_IorListener;
	}

	public void waitForIor() {
	}

	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
		setPlugin(this);
		registerIorRegistryListener();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		setPlugin(null);
		super.stop(context);
	}
	

	/**
	 * Needs a started plugin: getDefault returns null before start or after stop, and the log call
	 * would then throw NullPointerException.
	 */
	public static void logError(Throwable exc, String msg) {
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, msg, exc);
		getDefault().getLog().log(status);
	}
	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * @param _plugin
	 *            the plugin to set
	 */
	private static void setPlugin(Activator _plugin) {
		plugin = _plugin;
	}

	/*
	 * @see com.elnerix.morpho.core.IXPCOMPlugin#onXPCOMStarted()
	 */
	public void onXPCOMStarted() {
		try {
			// One try covers both calls, so an exception from the DE starter registration skips
			// the launch config registration; the error is only printed.
			DEStarterImpl.registerWithXPCOM();
			LaunchConfigVector.registerWithXPCOM();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * @see com.elnerix.morpho.core.IXPCOMPlugin#onXPCOMStopping()
	 */
	public void onXPCOMStopping() {
		// Removes the factories in the reverse order of registration.
		LaunchConfigVector.unregisterWithXPCOM();
		DEStarterImpl.unregisterWithXPCOM();
	}


}
