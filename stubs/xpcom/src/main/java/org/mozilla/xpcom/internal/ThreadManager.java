/*
 * Part of the XPCOM runtime stand-in: the thread manager service
 * (@mozilla.org/thread-manager;1). Each Java thread that asks gets its own nsIThread; the main
 * thread is the one that started XPCOM.
 */
package org.mozilla.xpcom.internal;

import java.util.Map;
import java.util.WeakHashMap;

import org.mozilla.interfaces.nsIThread;
import org.mozilla.interfaces.nsIThreadManager;

public class ThreadManager extends Supports implements nsIThreadManager {

  private final Map<Thread, XPCOMThread> threads = new WeakHashMap<Thread, XPCOMThread>();
  private final Thread mainThread;

  public ThreadManager(Thread mainThread) {
    this.mainThread = mainThread;
  }

  public nsIThread getMainThread() {
    return threadFor(mainThread);
  }

  public nsIThread getCurrentThread() {
    return threadFor(Thread.currentThread());
  }

  private synchronized XPCOMThread threadFor(Thread t) {
    XPCOMThread xt = threads.get(t);
    if (xt == null) {
      xt = new XPCOMThread(t);
      threads.put(t, xt);
    }
    return xt;
  }
}
