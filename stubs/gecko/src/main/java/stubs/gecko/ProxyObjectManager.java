/*
 * Part of the Gecko engine stand-in: the proxy-object manager (@mozilla.org/xpcomproxy;1). A proxy
 * implements the asked interface and runs each call on the target thread: inline when the caller
 * is already on it, else as an event of that thread, waited for (INVOKE_SYNC, the callee's
 * exception rethrown to the caller) or not (INVOKE_ASYNC).
 */
package stubs.gecko;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.mozilla.interfaces.nsIEventTarget;
import org.mozilla.interfaces.nsIProxyObjectManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

public class ProxyObjectManager extends Supports implements nsIProxyObjectManager {

  /** NS_ERROR_NULL_POINTER */
  static final long NS_ERROR_NULL_POINTER = 0x80004003L;

  public nsISupports getProxyForObject(nsIEventTarget aTarget, String aIID, nsISupports aObj, int aProxyType) {
    if (aTarget == null || aObj == null) {
      throw new XPCOMException(NS_ERROR_NULL_POINTER, "No target or object to proxy");
    }
    Class<?> iface = interfaceOf(aObj.getClass(), aIID);
    if (iface == null) {
      // the object answers the IID through QueryInterface only
      aObj = aObj.queryInterface(aIID);
      iface = interfaceOf(aObj.getClass(), aIID);
      if (iface == null) {
        throw new XPCOMException(NS_NOINTERFACE, "No interface " + aIID + " on " + aObj.getClass().getName());
      }
    }
    // Unlike the engine, which hands back the object itself for a synchronous proxy asked on the
    // target's own thread without FORCE_PROXY_CREATION, this stub always wraps it in a new proxy.
    // Calls then run inline (see invoke), but the result is never the same object as aObj.
    return (nsISupports) Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface},
      new Handler(aTarget, aObj, aProxyType));
  }

  /** The interface among those cls implements whose IID constant is iid. */
  private static Class<?> interfaceOf(Class<?> cls, String iid) {
    for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
      for (Class<?> i : c.getInterfaces()) {
        Class<?> found = match(i, iid);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static Class<?> match(Class<?> iface, String iid) {
    if (!nsISupports.class.isAssignableFrom(iface)) {
      return null;
    }
    for (Field f : iface.getDeclaredFields()) {
      try {
        if (f.getName().endsWith("_IID") && iid.equalsIgnoreCase((String) f.get(null))) {
          return iface;
        }
      } catch (Exception e) {
        // not an IID constant
      }
    }
    for (Class<?> i : iface.getInterfaces()) {
      Class<?> found = match(i, iid);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static final class Handler implements InvocationHandler {
    private final nsIEventTarget target;
    private final nsISupports obj;
    private final int type;

    Handler(nsIEventTarget target, nsISupports obj, int type) {
      this.target = target;
      this.obj = obj;
      this.type = type;
    }

    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
      if (method.getDeclaringClass() == Object.class) {
        if (method.getName().equals("equals")) {
          return proxy == args[0];
        }
        if (method.getName().equals("hashCode")) {
          return System.identityHashCode(proxy);
        }
        return "proxy of " + obj;
      }
      final Object[] result = new Object[1];
      final Throwable[] error = new Throwable[1];
      Runnable call = new Runnable() {
        public void run() {
          try {
            result[0] = method.invoke(obj, args);
          } catch (InvocationTargetException e) {
            error[0] = e.getCause();
          } catch (Exception e) {
            error[0] = e;
          }
        }
      };
      boolean sync = (type & INVOKE_ASYNC) == 0;
      if (target.isOnCurrentThread() && (type & FORCE_PROXY_CREATION) == 0) {
        call.run();
      } else {
        target.dispatch(new Services.Task(call), sync ? 1 : 0);
        if (!sync) {
          return defaultValue(method.getReturnType());
        }
      }
      if (error[0] != null) {
        throw error[0];
      }
      return result[0];
    }

    private static Object defaultValue(Class<?> t) {
      if (!t.isPrimitive() || t == void.class) {
        return null;
      }
      if (t == boolean.class) {
        return Boolean.FALSE;
      }
      if (t == char.class) {
        return '\0';
      }
      return t == long.class ? (Object) 0L : t == double.class ? (Object) 0d : t == float.class ? (Object) 0f
        : t == int.class ? (Object) 0 : t == short.class ? (Object) (short) 0 : (Object) (byte) 0;
    }
  }
}
