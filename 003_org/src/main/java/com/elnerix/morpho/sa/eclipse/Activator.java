/*
 * Manages the plug-in lifecycle for the SA component. start creates the IorRegistryListener and
 * registers it with the CORBA registry under the engine interface name before it publishes the
 * shared instance. The XPCOM callbacks register and unregister the DE starter and launch-config
 * vector services. DEStarterImpl's start job reaches the listener through
 * getDefault().getIorListener(), so the plug-in must be started first.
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
public class Activator extends AbstractUIPlugin implements IXPCOMPlugin
{
    public static final String PLUGIN_ID = "elnerixSoftwareAnalysis";

    // The shared instance
    private static Activator plugin;

    private IorRegistryListener m_IorListener;
    
    private void registerIorRegistryListener()
    {
        m_IorListener = new IorRegistryListener();
        CorbaServices cs = new CorbaServices();
        cs.checkRegistry(IorRegistryListener.SCS_INTERFACE_NAME, m_IorListener);
    }
    
    public IorRegistryListener getIorListener()
    {
    	return m_IorListener;
    }

    public void waitForIor()
    {
    	
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        // This runs before plugin is set, so getDefault still returns null while the listener is
        // being registered.
        registerIorRegistryListener();

        plugin = this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception
    {
        // plugin is cleared before super.stop, so getDefault returns null from this point on.
        plugin = null;
        super.stop(context);
    }

    /**
     * Logs an error to the Eclipse log
     * 
     * @param exc The exception that occurred
     * @param msg A message to add to the log
     */
    public static void logError(Throwable exc, String msg)
    {
        IStatus status = new Status(Status.ERROR, PLUGIN_ID, msg, exc);
        // Needs a started plug-in, since getDefault is null before start and after stop.
        getDefault().getLog().log(status);
    }

    /**
     * Returns the shared instance
     */
    public static Activator getDefault()
    {
        return plugin;
    }

    /*
     * @see com.elnerix.morpho.core.IXPCOMPlugin#onXPCOMStarted()
     */
    public void onXPCOMStarted()
    {
        try
        {
            // Both registrations share one try, so a failure in the first skips the second, and
            // the exception is only printed.
            DEStarterImpl.registerWithXPCOM();
            LaunchConfigVector.registerWithXPCOM();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*
     * @see com.elnerix.morpho.core.IXPCOMPlugin#onXPCOMStopping()
     */
    public void onXPCOMStopping()
    {
        // Unregisters in the reverse order of onXPCOMStarted.
        LaunchConfigVector.unregisterWithXPCOM();
        DEStarterImpl.unregisterWithXPCOM();
    }
}
