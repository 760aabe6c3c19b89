/*
 * Bridges the CORBA IOR registry to XPCOM: an IOR reported under the scs interface name goes to
 * the DE API manager service and wakes any thread blocked in waitForIor. waitForIor waits on this
 * object's monitor until that happens, the current CORBA context disconnects, or about ten seconds
 * pass. Both flags are guarded by that one monitor.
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
	public static final String SCS_INTERFACE_NAME = "DebuggerEngineScs";       //$NON-NLS-1$
	/**
	 * Set once and never cleared, so after the first matching IOR every later waitForIor returns
	 * at once.
	 */
	boolean mIorAdded = false;
	boolean mDisconnected = false;
    private static Logger LOGGER = Logger.getLogger(IorRegistryListener.class);
    /**
	 * {@inheritDoc}
	 */
	public void iorAdded(String interfaceName, String ior) {
		try {
    	    LOGGER.debug("[iorAdded]: " + interfaceName + " " + ior); //$NON-NLS-1$ //$NON-NLS-2$
    	    // Other names are only logged; any failure below is caught and logged, leaving
    	    // mIorAdded false so a waiter runs until timeout or disconnect.
    	    if (interfaceName.compareTo(SCS_INTERFACE_NAME) == 0) {
                LOGGER.debug("Send IOR to DeapiManager");  //$NON-NLS-1$

               // Get the registrar service
               IcwRegistrar registrar = Morpho.getInstance().getRegistrar();
            	
                // Get the deapiMan service.
                IsaDeapiManager deapiMan = (IsaDeapiManager) registrar.getServiceByContractID
                        ("@elnerix.com/fsl.components.sa.deapi.manager;1", //$NON-NLS-1$
                         IsaDeapiManager.ISADEAPIMANAGER_IID);
                // Set the IOR in the DeApiMan service
                deapiMan.setDeIor(ior);
                
                synchronized(this) {
                	this.mIorAdded = true;
                	this.notifyAll();
                }
    	    }
        } catch (Throwable t) {
    	    LOGGER.error("[iorAdded]: " + t.getMessage());  //$NON-NLS-1$
        }
	}
	
	public synchronized void waitForIor() {
		mDisconnected = false;
		CorbaListener listener = new CorbaListener() {
			public void disconnected() {
				super.disconnected();
				synchronized(IorRegistryListener.this) {
					mDisconnected = true;
					IorRegistryListener.this.notifyAll();
				}
			}
		};
		
		ICorbaContext context = CWCorbaMgr.getCurrentContext();
		if (context != null) {
			// Wait on ourself until the scs is found, the connection drops or the timeout expires
			context.addListener(listener);
			// Ten steps of one second; the budget drops by 1000 on each pass even when wait
			// returns early on a notify, so there are at most ten waits.
			long timeout = 10 * 1000;
			long waitInc = 1000;
			while(!this.mIorAdded) {
				if (mDisconnected) {
					break;
				}
				if (timeout == 0) {
					break;
				}
				try {
					timeout = timeout - waitInc;
					this.wait(waitInc);
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			context.removeListener(listener);
		}
	}
}
