/*
 * Typed helpers over XPCOM's service and component managers. Each method takes a Java interface
 * class, turns it into an IID, calls XPCOM and casts the result to that class. The singleton
 * fetches both managers from Mozilla on first use, so it must be created after Mozilla starts.
 * guessIID and guessCID read IID and CID constants from the interface class's static fields by
 * reflection.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import java.util.Locale;

import org.mozilla.interfaces.nsIComponentManager;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

public class XPCOMManager {

  private static XPCOMManager instance;
  private final nsIServiceManager serviceManager;
  private final nsIComponentManager componentManager;

  public static XPCOMManager getInstance() {
    if (instance == null) {
      instance = new XPCOMManager();
    }
    return instance;
  }

  private XPCOMManager() {
    Mozilla mozilla = Mozilla.getInstance();
    serviceManager = mozilla.getServiceManager();
    componentManager = mozilla.getComponentManager();
  }

  /**
   * An XPCOM failure becomes IllegalArgumentException with the message "<interface name> not
   * implemented by <contract>".
   */
  public <T extends nsISupports> T getService(String contractID, Class<T> iface) {
    try {
      return iface
        .cast(serviceManager.getServiceByContractID(contractID, Mozilla.getInterfaceIID(iface)));
    }
    catch (XPCOMException e) {
      StringBuilder builder = new StringBuilder();
      builder.append(iface.getName());
      builder.append(" not implemented by ");
      builder.append(contractID);
      throw new IllegalArgumentException(builder.toString());
    }
  }

  public <T extends nsISupports> T queryInterface(nsISupports origin, Class<T> iface) {
    nsISupports result;
    try {
      result = origin.queryInterface(Mozilla.getInterfaceIID(iface));
    }
    catch (XPCOMException e) {
      // A failed query becomes ClassCastException, which isInstanceOf turns into false.
      throw new ClassCastException(origin + " not extends " + iface.getName());
    }
    return iface.cast(result);
  }

  public <T extends nsISupports> boolean isInstanceOf(nsISupports origin, Class<T> iface) {
    try {
      queryInterface(origin, iface);
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  public <T extends nsISupports> T getInterface(nsIInterfaceRequestor target, Class<T> iface) {
    nsISupports result = target.getInterface(Mozilla.getInterfaceIID(iface));
    return iface.cast(result);
  }

  /**
   * Unchecked cast: T is not verified here, so a wrong type only surfaces later as a
   * ClassCastException at the caller.
   */
  public <T extends nsISupports> T getService(String contractID, String contract) {
    return (T)serviceManager.getService(contractID, contract);
  }

  public <T extends nsISupports> T newComponent(String contractID, Class<T> iface) {
    nsISupports component =
      componentManager.createInstanceByContractID(contractID, null, Mozilla.getInterfaceIID(iface));
    return iface.cast(component);
  }

  public static String guessIID(Class<? extends nsISupports> clazz) {
    try {
      final String className = clazz.getName();
      final String simpleName = clazz.getSimpleName();
      String iface;
      // Mozilla interfaces drop the "ns" prefix, so nsIThreadManager yields the field
      // NS_ITHREADMANAGER_IID; another class such as Foo yields FOO_IID.
      if (className.startsWith("org.mozilla.interfaces.ns")) {
        String name = simpleName.substring(2).toUpperCase(Locale.US);
        iface = String.format("NS_%s_IID", name);
      } else {
        String name = simpleName.toUpperCase(Locale.US);
        iface = String.format("%s_IID", name);
      }

      return (String)clazz.getDeclaredField(iface).get(clazz);
    }
    catch (Throwable e) {
      throw new RuntimeException(e);
    }
  }

  public static String guessCID(Class<? extends nsISupports> clazz) {
    try {
      String name = clazz.getSimpleName();
      // No prefix handling here: nsFoo yields NSFOO_CID.
      String iface = String.format("%s_CID", name.toUpperCase(Locale.US));
      return (String)clazz.getDeclaredField(iface).get(clazz);
    }
    catch (Throwable e) {
      throw new RuntimeException(e);
    }
  }
}
