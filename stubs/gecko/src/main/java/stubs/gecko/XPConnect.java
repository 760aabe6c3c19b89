/*
 * Part of the Gecko engine stand-in: the part of XPConnect that page scripts with privileges use:
 * Components.classes[contractID].createInstance(iface) / getService(iface),
 * Components.interfaces.name (the IID of a known interface, else nsISupports), and the array
 * (@mozilla.org/array;1) and variant (@mozilla.org/variant;1) components that carry arguments.
 * Methods of the components so created are called by name; an array of variants passed where an
 * Object[] is expected arrives as the variants' values.
 */
package stubs.gecko;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWritableVariant;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.WrappedException;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.internal.Supports;

final class XPConnect {

  private XPConnect() {
  }

  /** Components, with its classes and interfaces tables. */
  static Scriptable components(Scriptable scope) {
    ScriptableObject components = (ScriptableObject) Context.getCurrentContext().newObject(scope);
    components.put("classes", components, new Table(scope, true));
    components.put("interfaces", components, new Table(scope, false));
    return components;
  }

  /** Components.classes or Components.interfaces: any name is an entry. */
  private static final class Table extends ScriptableObject {
    private final boolean classes;

    Table(Scriptable scope, boolean classes) {
      this.classes = classes;
      setParentScope(scope);
    }

    public String getClassName() {
      return classes ? "nsXPCComponents_Classes" : "nsXPCComponents_Interfaces";
    }

    /**
     * Unlike real XPConnect, where an unknown name gives undefined and Components.interfaces
     * yields nsIJSIID objects, here classes wraps any contract ID, registered or not, and
     * interfaces gives an IID string, the nsISupports IID for an unknown name.
     */
    public Object get(String name, Scriptable start) {
      return classes ? Context.javaToJS(new ComponentClass(name, getParentScope()), getParentScope()) : iidOf(name);
    }

    /**
     * Every name is reported as present, so the in operator is true for any name, unlike real
     * XPConnect, which lists only registered contract IDs and known interfaces.
     */
    public boolean has(String name, Scriptable start) {
      return true;
    }
  }

  static String iidOf(String name) {
    try {
      String iid = Mozilla.getInterfaceIID(Class.forName("org.mozilla.interfaces." + name));
      return iid != null ? iid : nsISupports.NS_ISUPPORTS_IID;
    } catch (ClassNotFoundException e) {
      return nsISupports.NS_ISUPPORTS_IID;
    }
  }

  /** Components.classes[contractID] */
  public static final class ComponentClass {
    private final String contractID;
    private final Scriptable scope;

    ComponentClass(String contractID, Scriptable scope) {
      this.contractID = contractID;
      this.scope = scope;
    }

    public Object createInstance(String iid) {
      return wrap(Mozilla.getInstance().getComponentManager().createInstanceByContractID(contractID, null, iid));
    }

    public Object getService(String iid) {
      return wrap(Mozilla.getInstance().getServiceManager().getServiceByContractID(contractID, iid));
    }

    private Object wrap(Object component) {
      return component == null ? null : new Wrapped(component, scope);
    }
  }

  /** A component seen from a script: its public methods by name. */
  static final class Wrapped extends ScriptableObject implements org.mozilla.javascript.Wrapper {
    private final Object target;

    Wrapped(Object target, Scriptable scope) {
      this.target = target;
      setParentScope(scope);
    }

    public Object unwrap() {
      return target;
    }

    public String getClassName() {
      return "XPCWrappedNative";
    }

    public Object get(String name, Scriptable start) {
      for (Method m : target.getClass().getMethods()) {
        if (m.getName().equals(name)) {
          return new Call(target, name);
        }
      }
      return NOT_FOUND;
    }
  }

  private static final class Call extends BaseFunction {
    private final Object target;
    private final String name;

    Call(Object target, String name) {
      this.target = target;
      this.name = name;
    }

    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      for (Method m : target.getClass().getMethods()) {
        if (m.getName().equals(name) && m.getParameterCount() == args.length) {
          Object[] values = new Object[args.length];
          Class<?>[] types = m.getParameterTypes();
          for (int i = 0; i < args.length; i++) {
            Object arg = args[i] instanceof org.mozilla.javascript.Wrapper
              ? ((org.mozilla.javascript.Wrapper) args[i]).unwrap() : args[i];
            values[i] = types[i] == Object[].class && arg instanceof MutableArray ? ((MutableArray) arg).values()
              : types[i] == Object.class ? Context.jsToJava(arg, Object.class) : Context.jsToJava(arg, types[i]);
          }
          try {
            m.setAccessible(true);
            return Context.javaToJS(m.invoke(target, values), scope);
          } catch (InvocationTargetException e) {
            throw new WrappedException(e.getCause());
          } catch (IllegalAccessException e) {
            throw new WrappedException(e);
          }
        }
      }
      throw Context.reportRuntimeError("No method " + name + " with " + args.length + " arguments");
    }
  }

  /** @mozilla.org/array;1 */
  public static final class MutableArray extends Supports {
    private final List<Object> elements = new ArrayList<Object>();

    /**
     * The weak flag is ignored and the element is always held strongly, unlike nsIMutableArray,
     * which keeps a weak reference when weak is true.
     */
    public void appendElement(Object element, boolean weak) {
      elements.add(element);
    }

    public long getLength() {
      return elements.size();
    }

    Object[] values() {
      Object[] values = new Object[elements.size()];
      for (int i = 0; i < values.length; i++) {
        Object e = elements.get(i) instanceof Wrapped ? ((Wrapped) elements.get(i)).unwrap() : elements.get(i);
        values[i] = e instanceof Variant ? ((Variant) e).value : e;
      }
      return values;
    }
  }

  /** @mozilla.org/variant;1 */
  public static final class Variant extends Supports implements nsIWritableVariant {
    private Object value;

    public void setFromVariant(Object value) {
      this.value = value;
    }

    public Object getValue() {
      return value;
    }
  }
}
