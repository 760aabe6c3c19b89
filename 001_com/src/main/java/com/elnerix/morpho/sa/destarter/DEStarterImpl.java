/*
 * Implements an XPCOM service whose start call initializes the CORBA manager. Static register and
 * unregister methods share one factory held in sFactory: registration creates it and
 * unregistration removes it and clears the field.
 */
package com.elnerix.morpho.sa.destarter;

import com.elnerix.cdt.debug.cw.CWCorbaMgr;
import com.elnerix.morpho.core.JavaNSIFactoryFactory;

import org.eclipse.core.runtime.CoreException;
import org.mozilla.interfaces.IsaDEStarter;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;
import org.mozilla.xpcom.XPCOMException;

/**
 * This class implements the DEStarter super service.
 */
public class DEStarterImpl implements IsaDEStarter, IXPCOMThreadsafe
{
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.mozilla.interfaces.IsaDEStarter#start()
	 */
	public void start()
	{
		try
		{
			CWCorbaMgr.init(null);
		}
		catch (CoreException e)
		{
			// The cause is dropped, so callers see only a generic XPCOMException.
			throw new XPCOMException();
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.mozilla.interfaces.nsISupports#queryInterface()
	 */
	public nsISupports queryInterface(String aIID)
	{
		// IID of IsaDEStarter or of nsISupports
		if (aIID.equals(IsaDEStarter.ISADESTARTER_IID) || aIID.equals(nsISupports.NS_ISUPPORTS_IID))
			return this;
		
		// Any other IID yields null rather than an exception.
		return null;
	}

	/**
	 * internal factory object
	 */
	static private nsIFactory sFactory = null;

	/** 
	 * Registration method 
	 */
	public static void registerWithXPCOM() throws Exception
	{
		// The returned factory is kept so unregisterWithXPCOM can remove it later.
		sFactory = JavaNSIFactoryFactory.createFactory(DEStarterImpl.class, "{47CA42E6-8241-4b2a-B4F8-CD460E07628A}",
				"The SA XPCOM DE Starter Service.", "@elnerix.com/fsl.components.sa.destarter;1");
	}

	/** 
	 * Unregistration method 
	 */
	public static void unregisterWithXPCOM()
	{
		// Makes a repeat call, or one before registration, do nothing.
		if (sFactory != null)
		{
			((JavaNSIFactoryFactory)sFactory).removeFactory();
			sFactory = null;
		}
	}
}
