package com.elnerix.morpho.core;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

/**
 * An XPCOM factory for a Java class: each instance is built through the class's no-arg
 * constructor and queried for the requested interface. Factories stay listed until removed, so
 * that shutdown can remove those still registered before XPCOM stops.
 */
public class JavaNSIFactoryFactory implements nsIFactory {
	private static final long NS_ERROR_NO_AGGREGATION = 0x80040110L;
	private static final List<JavaNSIFactoryFactory> sFactories = new ArrayList<JavaNSIFactoryFactory>();

	private final Class<?> mClass;
	private final String mCID;

	protected JavaNSIFactoryFactory(Class<?> cls, String cid) {
		mClass = cls;
		mCID = cid;
	}

	/**
	 * Registers a factory for cls under the CID and contract ID with the component registrar.
	 */
	public static nsIFactory createFactory(Class<?> cls, String cid, String description, String contractID) {
		JavaNSIFactoryFactory factory = new JavaNSIFactoryFactory(cls, cid);
		synchronized (sFactories) {
			Mozilla.getInstance().getComponentRegistrar().registerFactory(cid, description, contractID, factory);
			sFactories.add(factory);
		}
		return factory;
	}

	public void removeFactory() {
		synchronized (sFactories) {
			if (!sFactories.remove(this)) {
				return;
			}
		}
		Mozilla.getInstance().getComponentRegistrar().unregisterFactory(mCID, this);
	}

	/**
	 * Removes every factory still registered.
	 */
	public static void shutdown() {
		List<JavaNSIFactoryFactory> factories;
		synchronized (sFactories) {
			factories = new ArrayList<JavaNSIFactoryFactory>(sFactories);
		}
		for (JavaNSIFactoryFactory factory : factories) {
			factory.removeFactory();
		}
	}

	public nsISupports createInstance(nsISupports outer, String iid) {
		if (outer != null) {
			throw new XPCOMException(NS_ERROR_NO_AGGREGATION, "Aggregation is not supported by " + mClass.getName());
		}
		nsISupports obj;
		try {
			obj = (nsISupports) mClass.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			XPCOMException ex = new XPCOMException(FSLError.NS_ERROR_FAILURE, "Failed to create " + mClass.getName());
			ex.initCause(e);
			throw ex;
		}
		nsISupports result = obj.queryInterface(iid);
		if (result == null) {
			throw new XPCOMException(FSLError.NS_NOINTERFACE, mClass.getName() + " does not implement " + iid);
		}
		return result;
	}

	public void lockFactory(boolean lock) {
	}

	public nsISupports queryInterface(String iid) {
		if (NS_IFACTORY_IID.equalsIgnoreCase(iid) || NS_ISUPPORTS_IID.equalsIgnoreCase(iid)) {
			return this;
		}
		return null;
	}
}
