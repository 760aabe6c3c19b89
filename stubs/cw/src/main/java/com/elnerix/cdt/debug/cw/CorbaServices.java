/*
 * Stand-in for the debugger's CorbaServices (the debugger and its CORBA naming cannot be had
 * here): an in-process registry of the IORs that CORBA objects publish, by interface name.
 */
package com.elnerix.cdt.debug.cw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.elnerix.cdt.debug.cw.core.publicintf.IIorRegistryListener;

public class CorbaServices {

  private static final Map<String, String> iors = new HashMap<String, String>();
  private static final Map<String, List<IIorRegistryListener>> listeners =
      new HashMap<String, List<IIorRegistryListener>>();

  /** Keeps the listener for later publications and returns the IOR published so far, or null. */
  public String checkRegistry(String interfaceName, IIorRegistryListener listener) {
    synchronized (iors) {
      List<IIorRegistryListener> l = listeners.get(interfaceName);
      if (l == null) {
        l = new ArrayList<IIorRegistryListener>();
        listeners.put(interfaceName, l);
      }
      l.add(listener);
      return iors.get(interfaceName);
    }
  }

  /** Publishes (or, with null, withdraws) the IOR of an interface and tells its listeners. */
  static void publish(String interfaceName, String ior) {
    List<IIorRegistryListener> told;
    synchronized (iors) {
      if (ior == null) {
        iors.remove(interfaceName);
        return;
      }
      iors.put(interfaceName, ior);
      List<IIorRegistryListener> l = listeners.get(interfaceName);
      told = l == null ? new ArrayList<IIorRegistryListener>() : new ArrayList<IIorRegistryListener>(l);
    }
    for (IIorRegistryListener listener : told) {
      listener.iorAdded(interfaceName, ior);
    }
  }
}
