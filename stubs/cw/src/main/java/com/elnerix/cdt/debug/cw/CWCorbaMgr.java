/*
 * Stand-in for the debugger's CWCorbaMgr (the debugger, its CORBA connection and the debugger
 * engine, a server that commands a target, cannot be had here). init brings up an in-process
 * stand-in of the debugger engine: a connection (the current context) whose engine publishes
 * the IOR of its "DebuggerEngineScs" interface in the CorbaServices registry. shutdown drops
 * the connection: the IOR is withdrawn and the context's listeners hear disconnected().
 */
package com.elnerix.cdt.debug.cw;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;

public class CWCorbaMgr {

  public static final String SCS_INTERFACE_NAME = "DebuggerEngineScs";

  private static Context current;
  private static int sessions;

  public static void init(IProgressMonitor monitor) throws CoreException {
    String ior;
    synchronized (CWCorbaMgr.class) {
      if (current != null) {
        return;
      }
      if (monitor != null && monitor.isCanceled()) {
        throw new CoreException(Status.CANCEL_STATUS);
      }
      if (monitor != null) {
        monitor.beginTask("Starting the debugger engine", 1);
      }
      current = new Context();
      sessions++;
      StringBuilder b = new StringBuilder("IOR:");
      for (byte c : (SCS_INTERFACE_NAME + "/" + ProcessHandle.current().pid() + "/" + sessions).getBytes()) {
        b.append(String.format("%02x", c));
      }
      ior = b.toString();
    }
    CorbaServices.publish(SCS_INTERFACE_NAME, ior);
    if (monitor != null) {
      monitor.done();
    }
  }

  public static synchronized ICorbaContext getCurrentContext() {
    return current;
  }

  /** Ends the debugger engine session. */
  public static void shutdown() {
    Context c;
    synchronized (CWCorbaMgr.class) {
      c = current;
      current = null;
    }
    if (c != null) {
      CorbaServices.publish(SCS_INTERFACE_NAME, null);
      c.disconnect();
    }
  }

  private static class Context implements ICorbaContext {

    private final List<CorbaListener> listeners = new ArrayList<CorbaListener>();

    public synchronized void addListener(CorbaListener listener) {
      listeners.add(listener);
    }

    public synchronized void removeListener(CorbaListener listener) {
      listeners.remove(listener);
    }

    void disconnect() {
      List<CorbaListener> told;
      synchronized (this) {
        told = new ArrayList<CorbaListener>(listeners);
      }
      for (CorbaListener l : told) {
        l.disconnected();
      }
    }
  }
}
