/*
 * XPCOM service that starts the debugger engine from Java. start schedules an Eclipse Job that
 * initialises the CORBA manager and then waits on the plug-in's IorRegistryListener, and the
 * caller blocks until that job ends. registerWithXPCOM publishes the class under its contract ID
 * through a factory held in a static field, and unregisterWithXPCOM removes it; Activator drives
 * both from its XPCOM callbacks.
 */
package com.elnerix.morpho.sa.destarter;

import com.elnerix.cdt.debug.cw.CWCorbaMgr;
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

public class DEStarterImpl implements IsaDEStarter
{
    private static nsIFactory sFactory;

    public DEStarterImpl()
    {

    }

    /**
     * Blocks the caller until the start job ends; an interrupt or a failed start is rethrown as
     * XPCOMException, which the direct-start path in MorphoUtils catches.
     */
    public void start()
    {
        Job startDEJob = startDEJob();

        try
        {
            // join returns only after run has finished, so the result read below is set.
            startDEJob.join();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
            throw new XPCOMException(e.getLocalizedMessage());
        }
        if (!startDEJob.getResult().isOK())
        {
            throw new XPCOMException(startDEJob.getResult().getMessage());
        }

    }

    public nsISupports queryInterface(String iid)
    {

        // Only the starter and base interfaces are served; any other IID gets null.
        if (iid.equals(IsaDEStarter.ISADESTARTER_IID) || iid.equals(nsISupports.NS_ISUPPORTS_IID))
            return this;
        else
            return null;
    }

    public static void registerWithXPCOM() throws Exception
    {
        sFactory = JavaNSIFactoryFactory.createFactory(DEStarterImpl.class, "{47CA42E6-8241-4b2a-B4F8-CD460E07628A}",
                        "The SA XPCOM DE Starter Service.", "@elnerix.com/fsl.components.sa.destarter;1");
    }

    public static void unregisterWithXPCOM()
    {
        // The guard makes a second call, or a call without a successful register, do nothing.
        if (sFactory != null)
        {
            ((JavaNSIFactoryFactory) sFactory).removeFactory();
            sFactory = null;
        }
    }

    private static Job startDEJob()
    {
        Job job = new Job(MorphoMessages.DEStarter_0)
        {
            protected IStatus run(IProgressMonitor monitor)
            {
                try
                {
                    // A CoreException from this step becomes an error status, which start then
                    // turns into an XPCOMException.
                    CWCorbaMgr.init(monitor);
                    // wait for the debugger engine to publish its IOR before finishing the job
                    Activator.getDefault().getIorListener().waitForIor();
                    return Status.OK_STATUS;
                }
                catch (CoreException exc)
                {
                    return new Status(IStatus.ERROR, "DebuggerEngineLauncher", 0, MorphoMessages.DEStarter_error, exc);
                }
            }
        };
        // The job is scheduled before it is returned so the caller can join it at once.
        job.schedule();
        return job;
    }
}
