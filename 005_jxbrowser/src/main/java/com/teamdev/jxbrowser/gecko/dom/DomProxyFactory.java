package com.teamdev.jxbrowser.gecko.dom;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.w3c.dom.DOMException;

/**
 * Bridges the engine's DOM to the W3C DOM. A proxy implements each org.w3c.dom interface whose
 * nsIDOM counterpart (nsIDOM + the same simple name) the engine object answers, and calls the
 * nsIDOM method of the same name and arity for every W3C method.
 */
public class DomProxyFactory {

  /**
   * Implemented by every proxy: gives the engine object behind it.
   */
  public interface DomProxy {
    nsISupports getImplementingEntity();
  }

  /**
   * W3C interfaces, the more specific before the more general.
   */
  private static final Class<?>[] W3C_TYPES = {
    org.w3c.dom.Document.class, org.w3c.dom.Element.class, org.w3c.dom.Node.class,
    org.w3c.dom.NodeList.class, org.w3c.dom.events.MouseEvent.class,
    org.w3c.dom.events.UIEvent.class, org.w3c.dom.events.Event.class,
    org.w3c.dom.events.EventTarget.class
  };

  /**
   * Returns null for null, else a proxy implementing DomProxy and the W3C interfaces the object
   * answers.
   */
  public static Object createDomObjectProxy(nsISupports object) {
    if (object == null) {
      return null;
    }
    if (object instanceof DomProxy) {
      return object;
    }
    Map<Class<?>, Target> targets = new LinkedHashMap<Class<?>, Target>();
    List<Class<?>> interfaces = new ArrayList<Class<?>>();
    interfaces.add(DomProxy.class);
    for (Class<?> w3cType : W3C_TYPES) {
      Target target = target(object, "org.mozilla.interfaces.nsIDOM" + w3cType.getSimpleName());
      if (target != null) {
        targets.put(target.type, target);
        interfaces.add(w3cType);
      }
    }
    return Proxy.newProxyInstance(DomProxyFactory.class.getClassLoader(),
        interfaces.toArray(new Class<?>[interfaces.size()]), new Handler(object, targets));
  }

  /**
   * The object as the nsIDOM interface of that name, or null when there is no such interface or
   * the object does not answer it.
   */
  private static Target target(nsISupports object, String nsName) {
    Class<?> nsType;
    try {
      nsType = Class.forName(nsName);
    } catch (ClassNotFoundException e) {
      return null;
    }
    String iid = Mozilla.getInterfaceIID(nsType);
    try {
      nsISupports target = iid == null ? null : object.queryInterface(iid);
      return target == null ? null : new Target(nsType, target);
    } catch (XPCOMException e) {
      return null;
    }
  }

  private static class Target {
    private final Class<?> type;
    private final Object object;

    Target(Class<?> type, Object object) {
      this.type = type;
      this.object = object;
    }

    Method find(String name, int arity) {
      for (Method m : type.getMethods()) {
        if (m.getName().equals(name) && m.getParameterTypes().length == arity) {
          return m;
        }
      }
      return null;
    }
  }

  private static class Handler implements InvocationHandler {
    private final nsISupports entity;
    private final Map<Class<?>, Target> targets;

    Handler(nsISupports entity, Map<Class<?>, Target> targets) {
      this.entity = entity;
      this.targets = targets;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      String name = method.getName();
      int arity = args == null ? 0 : args.length;
      if (method.getDeclaringClass() == Object.class) {
        if (name.equals("equals")) {
          return args[0] instanceof DomProxy
              && entity.equals(((DomProxy) args[0]).getImplementingEntity());
        }
        if (name.equals("hashCode")) {
          return entity.hashCode();
        }
        return "DomProxy[" + entity + "]";
      }
      if (method.getDeclaringClass() == DomProxy.class) {
        return entity;
      }
      Target target = null;
      Method nsMethod = null;
      for (Target t : targets.values()) {
        nsMethod = t.find(name, arity);
        if (nsMethod != null) {
          target = t;
          break;
        }
      }
      if (nsMethod == null) {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, name + " is not supported");
      }
      Class<?>[] types = nsMethod.getParameterTypes();
      Object[] nsArgs = new Object[arity];
      for (int i = 0; i < arity; i++) {
        nsArgs[i] = convert(args[i], types[i]);
      }
      Object result;
      try {
        result = nsMethod.invoke(target.object, nsArgs);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      return convert(result, method.getReturnType());
    }

    /**
     * Unwraps proxies, wraps engine objects and fits numbers to the declared type.
     */
    private static Object convert(Object value, Class<?> type) {
      if (value instanceof DomProxy && !type.isInstance(value)) {
        return ((DomProxy) value).getImplementingEntity();
      }
      if (value instanceof nsISupports && !(value instanceof DomProxy)
          && !nsISupports.class.isAssignableFrom(type)) {
        return createDomObjectProxy((nsISupports) value);
      }
      if (value instanceof Number) {
        Number n = (Number) value;
        if (type == int.class || type == Integer.class) {
          return n.intValue();
        }
        if (type == long.class || type == Long.class) {
          return n.longValue();
        }
        if (type == short.class || type == Short.class) {
          return n.shortValue();
        }
      }
      return value;
    }
  }
}
