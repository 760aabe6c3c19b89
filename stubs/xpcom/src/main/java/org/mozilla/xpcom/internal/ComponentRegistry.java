/*
 * Part of the XPCOM runtime stand-in: the component registry that XPCOM's service manager,
 * component manager and component registrar share. Factories are kept by CID, contract IDs map
 * to CIDs (the last registration wins), and each CID has at most one cached service.
 */
package org.mozilla.xpcom.internal;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.mozilla.interfaces.nsIComponentManager;
import org.mozilla.interfaces.nsIComponentManagerObsolete;
import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsIFile;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IAppFileLocProvider;
import org.mozilla.xpcom.StandInComponents;
import org.mozilla.xpcom.XPCOMException;

public class ComponentRegistry extends Supports
    implements nsIComponentRegistrar, nsIComponentManager, nsIServiceManager, nsIComponentManagerObsolete {

  public static final long NS_ERROR_FACTORY_NOT_REGISTERED = 0x80040154L;
  public static final long NS_ERROR_FACTORY_EXISTS = 0xC1F30100L;
  public static final long NS_ERROR_NO_AGGREGATION = 0x80040110L;

  public static final String THREAD_MANAGER_CID = "{7a4204c6-e45a-4c37-8ebb-6709a22c917c}";

  private final Map<String, nsIFactory> factories = new HashMap<String, nsIFactory>();
  private final Map<String, String> contracts = new HashMap<String, String>();
  private final Map<String, nsISupports> services = new HashMap<String, nsISupports>();
  private final IAppFileLocProvider provider;
  /** The stand-in component sets installed at start, and the GRE directory they were given. */
  private final List<StandInComponents> installed = new ArrayList<StandInComponents>();
  private File greDir;
  private boolean autoRegistering;

  public ComponentRegistry(IAppFileLocProvider provider) {
    this.provider = provider;
    final ThreadManager threadManager = new ThreadManager(Thread.currentThread());
    registerFactory(THREAD_MANAGER_CID, "Thread Manager", "@mozilla.org/thread-manager;1",
        new Factory() {
          protected nsISupports create() {
            return threadManager;
          }
        });
  }

  /** The location provider XPCOM was started with, or null. */
  public IAppFileLocProvider getLocationProvider() {
    return provider;
  }

  // nsIComponentRegistrar

  /** Registers a stand-in component set now, and again at each autoRegister. */
  public synchronized void install(StandInComponents components, File gre) {
    installed.add(components);
    greDir = gre;
    components.register(this, gre);
  }

  /**
   * What is installed is the stand-in component sets: each component of theirs whose CID is not
   * registered now is registered again; registered ones are left as they are.
   */
  public synchronized void autoRegister(nsIFile aSpec) {
    autoRegistering = true;
    try {
      for (StandInComponents components : installed) {
        components.register(this, greDir);
      }
    } finally {
      autoRegistering = false;
    }
  }

  public synchronized void registerFactory(String aClass, String aClassName, String aContractID, nsIFactory aFactory) {
    String cid = key(aClass);
    if (factories.containsKey(cid)) {
      if (autoRegistering) {
        return;
      }
      throw new XPCOMException(NS_ERROR_FACTORY_EXISTS, "A factory is already registered for " + aClass);
    }
    factories.put(cid, aFactory);
    if (aContractID != null) {
      contracts.put(aContractID, cid);
    }
  }

  public synchronized void unregisterFactory(String aClass, nsIFactory aFactory) {
    String cid = key(aClass);
    if (aFactory == null || factories.get(cid) != aFactory) {
      throw new XPCOMException(NS_ERROR_FACTORY_NOT_REGISTERED, "Factory not registered for " + aClass);
    }
    factories.remove(cid);
    services.remove(cid);
    contracts.values().removeIf(cid::equals);
  }

  public synchronized String contractIDToCID(String aContractID) {
    String cid = contracts.get(aContractID);
    if (cid == null) {
      throw new XPCOMException(NS_ERROR_FACTORY_NOT_REGISTERED, "No component for " + aContractID);
    }
    return cid;
  }

  /** The contract IDs registered now (what nsIComponentRegistrar.enumerateContractIDs lists). */
  public synchronized List<String> getContractIDs() {
    return new ArrayList<String>(contracts.keySet());
  }

  // nsIComponentManagerObsolete

  public synchronized nsIFactory findFactory(String aClass) {
    nsIFactory f = factories.get(key(aClass));
    if (f == null) {
      throw new XPCOMException(NS_ERROR_FACTORY_NOT_REGISTERED, "No factory for " + aClass);
    }
    return f;
  }

  // nsIComponentManager

  public nsISupports createInstance(String aClass, nsISupports aDelegate, String aIID) {
    return findFactory(aClass).createInstance(aDelegate, aIID);
  }

  public nsISupports createInstanceByContractID(String aContractID, nsISupports aDelegate, String aIID) {
    return createInstance(contractIDToCID(aContractID), aDelegate, aIID);
  }

  // nsIServiceManager

  public nsISupports getService(String aClass, String aIID) {
    String cid = key(aClass);
    nsISupports service;
    synchronized (this) {
      service = services.get(cid);
    }
    if (service == null) {
      nsISupports created = createInstance(cid, null, NS_ISUPPORTS_IID);
      synchronized (this) {
        service = services.get(cid);
        if (service == null) {
          service = created;
          services.put(cid, service);
        }
      }
    }
    return service.queryInterface(aIID);
  }

  public nsISupports getServiceByContractID(String aContractID, String aIID) {
    return getService(contractIDToCID(aContractID), aIID);
  }

  /** XPCOM shuts down: every factory and service is released. */
  public synchronized void shutdown() {
    services.clear();
    factories.clear();
    contracts.clear();
  }

  /** The CID of a stand-in component that answers no interface of its own: derived from its contract ID. */
  public static String cid(String contractID) {
    return "{" + UUID.nameUUIDFromBytes(contractID.getBytes(StandardCharsets.UTF_8)) + "}";
  }

  private static String key(String cid) {
    if (cid == null) {
      throw new XPCOMException(0x80070057L, "null CID");
    }
    return cid.trim().toLowerCase();
  }

  /** A factory for stand-in components: create() builds the object, which is then queried. */
  public abstract static class Factory extends Supports implements nsIFactory {

    protected abstract nsISupports create();

    public nsISupports createInstance(nsISupports aOuter, String iid) {
      if (aOuter != null) {
        throw new XPCOMException(NS_ERROR_NO_AGGREGATION, "Aggregation is not supported");
      }
      return create().queryInterface(iid);
    }

    public void lockFactory(boolean lock) {
    }
  }
}
