/*
 * Part of the XPCOM runtime stand-in: the base of Java objects that stand in for XPCOM
 * components. queryInterface answers this object for every nsISupports interface it implements
 * (matched by the interface's IID constant) and fails with NS_NOINTERFACE otherwise.
 */
package org.mozilla.xpcom.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.XPCOMException;

public abstract class Supports implements nsISupports {

  public static final long NS_NOINTERFACE = 0x80004002L;

  /** The IIDs a class implements, found once per class. */
  private static final ClassValue<Set<String>> IMPLEMENTED_IIDS = new ClassValue<Set<String>>() {
    protected Set<String> computeValue(Class<?> cls) {
      return implementedIIDs(cls);
    }
  };

  public nsISupports queryInterface(String iid) {
    return queryInterface(this, iid);
  }

  /** Answers obj itself when it implements the interface with this IID. */
  public static nsISupports queryInterface(nsISupports obj, String iid) {
    if (iid != null && IMPLEMENTED_IIDS.get(obj.getClass()).contains(iid.toLowerCase())) {
      return obj;
    }
    throw new XPCOMException(NS_NOINTERFACE, "No interface " + iid + " on " + obj.getClass().getName());
  }

  /**
   * The exception that the native bridge raises when a call on this component fails: an instance
   * of the class named by the system property xpcom.exception.class (slashes for dots) when it
   * has a (long, String, Object) constructor, else an XPCOMException; its source is this object.
   */
  protected RuntimeException failure(long code, String message) {
    String name = System.getProperty("xpcom.exception.class");
    if (name != null) {
      try {
        return (RuntimeException) Class.forName(name.replace('/', '.'))
            .getConstructor(long.class, String.class, Object.class).newInstance(code, message, this);
      } catch (ReflectiveOperationException | ClassCastException e) {
        // fall back to the runtime's own exception
      }
    }
    return new XPCOMException(code, message, this);
  }

  private static Set<String> implementedIIDs(Class<?> cls) {
    Set<String> iids = new HashSet<String>();
    for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
      for (Class<?> i : c.getInterfaces()) {
        collect(i, iids);
      }
    }
    return iids;
  }

  private static void collect(Class<?> iface, Set<String> iids) {
    if (!nsISupports.class.isAssignableFrom(iface)) {
      return;
    }
    for (Field f : iface.getDeclaredFields()) {
      if (f.getName().endsWith("_IID") && f.getType() == String.class && Modifier.isStatic(f.getModifiers())) {
        try {
          iids.add(((String) f.get(null)).toLowerCase());
        } catch (IllegalAccessException e) {
          // interface constants are public
        }
      }
    }
    for (Class<?> i : iface.getInterfaces()) {
      collect(i, iids);
    }
  }
}
