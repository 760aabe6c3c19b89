package com.elnerix.morpho.sa.eclipse;

import com.elnerix.morpho.sa.destarter.DEStarterImpl;
import com.elnerix.morpho.sa.launchConfig.CCSLaunchConfig;
import com.elnerix.morpho.sa.launchConfig.GeneralLaunchConfig;
import com.elnerix.morpho.sa.launchConfig.LaunchConfig;
import com.elnerix.morpho.sa.launchConfig.LaunchConfigVector;
import com.elnerix.morpho.sa.launchConfig.LaunchGroupConfig;
import com.elnerix.morpho.sa.launchConfig.LaunchGroupMember;
import com.elnerix.morpho.sa.launchConfig.SMPCoreNames;
import com.elnerix.morpho.sa.launchConfig.SMPLaunchConfig;
import com.elnerix.morpho.sa.launchConfig.SystemCoreNames;
import com.elnerix.morpho.sa.launchConfig.SystemLaunchConfig;
import com.elnerix.morpho.sa.launchConfig.TraceLaunchConfig;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in lifecycle: start registers the SA XPCOM services and stop removes them again.
 */
public class Activator extends AbstractUIPlugin
{

	// The plug-in ID
	public static final String PLUGIN_ID = "elnerixSoftwareAnalysis";

	// The shared instance
	private static Activator	plugin;

	/**
	 * The constructor
	 */
	public Activator()
	{
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		// Set before the registrations so that logError can reach the shared instance from here
		// on.
		plugin = this;

		// Create and register the SA XPCOM DE Starter Service
		DEStarterImpl.registerWithXPCOM();

		// Create and register the SA XPCOM launch config Services
		LaunchConfigVector.registerWithXPCOM();
		// Registrations run one after another; if one throws, those after it are skipped while the
		// earlier ones stay registered.
		LaunchConfig.registerWithXPCOM();
		SystemLaunchConfig.registerWithXPCOM();
		SystemCoreNames.registerWithXPCOM();
		SMPLaunchConfig.registerWithXPCOM();
		SMPCoreNames.registerWithXPCOM();
		CCSLaunchConfig.registerWithXPCOM();
		TraceLaunchConfig.registerWithXPCOM();
		GeneralLaunchConfig.registerWithXPCOM();
		LaunchGroupConfig.registerWithXPCOM();
		LaunchGroupMember.registerWithXPCOM();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception
	{
		// Unregister the SA XPCOM DE Starter Service
		DEStarterImpl.unregisterWithXPCOM();

		// Unregister the SA XPCOM launch config Services
		LaunchConfigVector.unregisterWithXPCOM();
		// Each service registered in start is removed here, in the same order.
		LaunchConfig.unregisterWithXPCOM();
		SystemLaunchConfig.unregisterWithXPCOM();
		SystemCoreNames.unregisterWithXPCOM();
		SMPLaunchConfig.unregisterWithXPCOM();
		SMPCoreNames.unregisterWithXPCOM();
		CCSLaunchConfig.unregisterWithXPCOM();
		TraceLaunchConfig.unregisterWithXPCOM();
		GeneralLaunchConfig.unregisterWithXPCOM();
		LaunchGroupConfig.unregisterWithXPCOM();
		LaunchGroupMember.unregisterWithXPCOM();
		
		// From here getDefault returns null, so logError must not be called after stop.
		plugin = null;
		super.stop(context);
	}

	/** 
	 * Provide access to log an error
	 * 
	 * @param e Throwable object to log
	 * @param msg String error message
	 */
	public static void logError(Throwable e, String msg)
	{
		IStatus		status;
		
		status = new Status(IStatus.ERROR, PLUGIN_ID, msg, e);		
        // Valid only while the plug-in is started; before start or after stop getDefault is null
        // and this throws NullPointerException.
        Activator.getDefault().getLog().log(status);
	}
	
	/**
	 * Returns the shared instance
	 * @return the shared instance
	 */
	public static Activator getDefault()
	{
		return plugin;
	}

}
