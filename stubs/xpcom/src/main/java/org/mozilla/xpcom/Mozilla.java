/*
 * Stand-in for JavaXPCOM's Mozilla class and the XPCOM runtime (XULRunner) behind it, neither
 * served by any registry. The runtime is an in-process Java registry: factories by CID and
 * contract ID, one cached service per contract, and a thread manager whose threads keep real
 * event queues. Stand-ins of native components join it through StandInComponents.
 */
package org.mozilla.xpcom;

import java.io.File;
import java.lang.reflect.Field;

import org.mozilla.interfaces.nsIComponentManager;
import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.internal.ComponentRegistry;
import org.mozilla.xpcom.internal.LocalFile;
import org.mozilla.xpcom.internal.Supports;

public class Mozilla {

  /** NS_ERROR_NOT_INITIALIZED */
  public static final long NS_ERROR_NOT_INITIALIZED = 0xC1F30001L;

  /** The stand-in component sets loaded at start, each when it is on the class path. */
  private static final String[] STAND_IN_COMPONENTS = {
    "stubs.morpho.MorphoNativeComponents",
    "stubs.gecko.GeckoEngine"
  };

  private static final Mozilla instance = new Mozilla();

  private File greDir;
  private volatile ComponentRegistry registry;

  public static Mozilla getInstance() {
    return instance;
  }

  /** Binds the runtime to a GRE (bin) directory, which must exist. */
  public void initialize(File grePath) {
    if (grePath == null || !grePath.isDirectory()) {
      throw new XPCOMException(0x80520012L, "GRE directory not found: " + grePath);
    }
    greDir = grePath;
  }

  public nsIServiceManager initXPCOM(File binPath, IAppFileLocProvider provider) {
    start(binPath, provider);
    return registry;
  }

  public void initEmbedding(File libXULPath, File appPath, IAppFileLocProvider provider) {
    start(appPath, provider);
  }

  /** Profile change notification; the stand-in keeps no profile data. */
  public void notifyProfile() {
    getRegistry();
  }

  public void termEmbedding() {
    shutdownXPCOM(null);
  }

  public void shutdownXPCOM(nsIServiceManager servMgr) {
    ComponentRegistry r = registry;
    registry = null;
    if (r != null) {
      r.shutdown();
    }
  }

  public nsIServiceManager getServiceManager() {
    return getRegistry();
  }

  public nsIComponentManager getComponentManager() {
    return getRegistry();
  }

  public nsIComponentRegistrar getComponentRegistrar() {
    return getRegistry();
  }

  public nsILocalFile newLocalFile(String path, boolean followLinks) {
    return new LocalFile(new File(path));
  }

  /** Reads the interface's IID constant: nsIFoo holds it as NS_IFOO_IID. */
  public static String getInterfaceIID(Class<?> iface) {
    String name = "NS_" + iface.getSimpleName().substring(2).toUpperCase() + "_IID";
    try {
      Field field = iface.getField(name);
      return (String) field.get(null);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Answers obj when its Java class implements the interface with this IID, else null (as
   * JavaXPCOM does for Java objects, whose queryInterface usually delegates here).
   */
  public static nsISupports queryInterface(nsISupports obj, String iid) {
    if (obj == null) {
      return null;
    }
    try {
      return Supports.queryInterface(obj, iid);
    } catch (XPCOMException e) {
      return null;
    }
  }

  private synchronized void start(File dir, IAppFileLocProvider provider) {
    if (registry != null) {
      return;
    }
    File gre = dir != null ? dir : greDir;
    if (gre == null) {
      throw new XPCOMException(NS_ERROR_NOT_INITIALIZED, "Mozilla.initialize was not called");
    }
    ComponentRegistry r = new ComponentRegistry(provider);
    for (String name : STAND_IN_COMPONENTS) {
      Class<?> cls;
      try {
        cls = Class.forName(name);
      } catch (ClassNotFoundException e) {
        continue;
      }
      try {
        r.install((StandInComponents) cls.getDeclaredConstructor().newInstance(), gre);
      } catch (ReflectiveOperationException e) {
        throw new XPCOMException("Failed to load components " + name, e);
      }
    }
    registry = r;
  }

  private ComponentRegistry getRegistry() {
    ComponentRegistry r = registry;
    if (r == null) {
      throw new XPCOMException(NS_ERROR_NOT_INITIALIZED, "XPCOM is not running");
    }
    return r;
  }
}
