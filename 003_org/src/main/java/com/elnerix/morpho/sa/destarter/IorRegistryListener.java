/*
 * Receives IOR publications from the CORBA registry and forwards the debugger engine's IOR to the
 * DEAPI manager service. waitForIor blocks until that IOR arrives, the CORBA context disconnects,
 * or about ten seconds pass. The two flags are shared between the callback threads and the waiting
 * thread under this object's monitor.
 */
package com.elnerix.morpho.sa.destarter;

import com.elnerix.cdt.debug.cw.CWCorbaMgr;
import com.elnerix.cdt.debug.cw.CorbaListener;
import com.elnerix.cdt.debug.cw.ICorbaContext;
import com.elnerix.cdt.debug.cw.core.publicintf.IIorRegistryListener;
import com.elnerix.morpho.core.Morpho;

import org.apache.log4j.Logger;
import org.mozilla.interfaces.IcwRegistrar;
import org.mozilla.interfaces.IsaDeapiManager;

public class IorRegistryListener implements IIorRegistryListener
 {
	static public String SCS_INTERFACE_NAME = "DebuggerEngineScs";
	boolean mIorAdded = false;
	boolean mDisconnected = false;	
  private static Logger LOGGER = Logger.getLogger(IorRegistryListener.class);
  
  public void iorAdded(String interfaceName, String ior)
  {
      try
      {
        LOGGER.debug("[iorAdded]: " + interfaceName + " " + ior);
        
        if (interfaceName.compareTo(SCS_INTERFACE_NAME) == 0)
        {
          LOGGER.debug("Send IOR to DeapiManager");
          IcwRegistrar registrar = Morpho.getInstance().getRegistrar();
          IsaDeapiManager deapiMan = (IsaDeapiManager) registrar.getServiceByContractID("@elnerix.com/fsl.components.sa.deapi.manager;1",
                          IsaDeapiManager.ISADEAPIMANAGER_IID);
          deapiMan.setDeIor(ior);
          // The flag is set only after setDeIor succeeds, so a failure there leaves waiters to run
          // out their timeout.
          synchronized (this)
          {
        	  mIorAdded = true;
        	  notifyAll();
          }
        }
      }
      catch (Throwable t)
      {
        LOGGER.error("[iorAdded]: " + t.getMessage());
      }
  }

  synchronized public void waitForIor()
  {
	  // mIorAdded is not reset here, so once an IOR has arrived, later calls return at once.
	  mDisconnected = false;
	  CorbaListener listener = new CorbaListener()
	  {
		@Override
		public void disconnected()
		{
			super.disconnected();
			
		  synchronized (IorRegistryListener.this)
		  {
			  mDisconnected = true;
			  IorRegistryListener.this.notifyAll();
		  }
		}
	  };
	  ICorbaContext context = CWCorbaMgr.getCurrentContext();
	  // Without a current context the method returns without waiting.
	  if (context != null)
	  {
		context.addListener(listener);
		// The loop allows ten one-second waits, with timeout dropping from 10000 by 1000 to 0.
		// notifyAll from either callback wakes the wait early, and wait releases this monitor so
		// those synchronized blocks can run.
		long waitChunk = 1000;
		long timeout = 10 * waitChunk;
		while (!mIorAdded && !mDisconnected && (timeout != 0))
		{
			try
			{
				timeout -= waitChunk;
				wait(waitChunk);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		context.removeListener(listener);
	}
  }
}
