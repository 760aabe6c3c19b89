package com.elnerix.morpho.sa.destarter;

import com.elnerix.cdt.debug.cw.CWCorbaMgr;
import com.elnerix.cdt.debug.cw.CWExceptionLogger;
import com.elnerix.morpho.core.JavaNSIFactoryFactory;
import com.elnerix.morpho.sa.MorphoMessages;
import com.elnerix.morpho.sa.eclipse.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.mozilla.interfaces.IsaDEStarter;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.XPCOMException;

/**
 * Implements the DEStarter XPCOM service.
 */
public class DEStarterImpl implements IsaDEStarter
{

    /**
     * {@inheritDoc}
     */
    public void start()
    {
        // A suspended job manager does not run scheduled jobs, so join() would wait indefinitely;
        // in that case the DE is started on the caller's thread instead.
        if ( Job.getJobManager().isSuspended() ) {
            try {
                startDE(null);
            } catch (CoreException e) {
                CWExceptionLogger.log(e);
                throw new XPCOMException(e.getLocalizedMessage());
            }
        } else {
            Job job = new Job(MorphoMessages.DEStarter_0)
            {
                protected IStatus run(IProgressMonitor monitor)
                {
                    try {
                        return startDE(monitor);
                    } catch (CoreException e) {
                        // The failure becomes the job's ERROR result, which start() passes on.
                        return new Status(IStatus.ERROR, "DebuggerEngineLauncher", 0, //$NON-NLS-1$
                                MorphoMessages.DEStarter_error, e);
                    }
                }
            };
            job.schedule();
            // Wait for the job so that the DE is running before we return to the caller.

            try {
                job.join();
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                throw new XPCOMException(e.getLocalizedMessage());
            }
            if (!job.getResult().isOK()) {
                throw new XPCOMException(job.getResult().getMessage());
            }
        }
    }

    /**
     * Starts the debugger engine and waits for its IOR to be published.
     */
    private IStatus startDE(IProgressMonitor monitor) throws CoreException
    {
        // The CORBA context must exist before waitForIor, which returns at once without a current
        // context.
        CWCorbaMgr.init(monitor);

        // After the corba context is established, wait for the DE's IOR to be published back
        Activator.getDefault().getIorListener().waitForIor();

        return Status.OK_STATUS;
    }

    /**
     * {@inheritDoc}
     */
    public nsISupports queryInterface(String iid)
    {
        // Only this interface's IID and the nsISupports IID are answered; any other IID yields
        // null.
        if (iid.equals(IsaDEStarter.ISADESTARTER_IID) || iid.equals(nsISupports.NS_ISUPPORTS_IID))
            return this;

        return null;
    }

    /*
     *
     * Factory stuff
     *
     */

    private static nsIFactory sFactory;

    /**
     * Register the service for use within XPCOM caller.
     */
    public static void registerWithXPCOM() throws Exception
    {
        // The factory is kept so unregisterWithXPCOM can remove it.
        sFactory = JavaNSIFactoryFactory.createFactory(DEStarterImpl.class,
                "{47CA42E6-8241-4b2a-B4F8-CD460E07628A}", //$NON-NLS-1$ // DEStarter cid
                "The SA XPCOM DE Starter Service.", //$NON-NLS-1$
                "@elnerix.com/fsl.components.sa.destarter;1"); //$NON-NLS-1$
    }

    /**
     * Unregister the service.
     */
    public static void unregisterWithXPCOM()
    {
        // Unregistering before registration, or twice, does nothing.
        if (sFactory != null)
        {
            ((JavaNSIFactoryFactory) sFactory).removeFactory();
            sFactory = null;
        }
    }
}
