/*
 * Part of the XPCOM runtime stand-in: an nsIThread bound to one Java thread, with a real queue
 * of pending events that the owning thread processes.
 */
package org.mozilla.xpcom.internal;

import java.util.concurrent.LinkedBlockingQueue;

import org.mozilla.interfaces.nsIRunnable;
import org.mozilla.interfaces.nsIThread;

public class XPCOMThread extends Supports implements nsIThread {

  private final Thread thread;
  private final LinkedBlockingQueue<nsIRunnable> events = new LinkedBlockingQueue<nsIRunnable>();

  XPCOMThread(Thread thread) {
    this.thread = thread;
  }

  /** Queues the event; a synchronous dispatch (flags 1) waits until the owner has run it. */
  public void dispatch(nsIRunnable event, long flags) {
    if (flags == 1 && isOnCurrentThread()) {
      event.run();
      return;
    }
    if (flags != 1) {
      events.add(event);
      return;
    }
    final Object done = new Object();
    final boolean[] ran = {false};
    final nsIRunnable target = event;
    events.add(new nsIRunnable() {
      public void run() {
        try {
          target.run();
        } finally {
          synchronized (done) {
            ran[0] = true;
            done.notifyAll();
          }
        }
      }

      public org.mozilla.interfaces.nsISupports queryInterface(String iid) {
        return Supports.queryInterface(this, iid);
      }
    });
    synchronized (done) {
      while (!ran[0]) {
        try {
          done.wait();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          return;
        }
      }
    }
  }

  public boolean isOnCurrentThread() {
    return Thread.currentThread() == thread;
  }

  public boolean hasPendingEvents() {
    return !events.isEmpty();
  }

  /** Runs the next pending event; with mayWait it blocks until one arrives. */
  public boolean processNextEvent(boolean mayWait) {
    nsIRunnable event;
    try {
      event = mayWait ? events.take() : events.poll();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
    if (event == null) {
      return false;
    }
    event.run();
    return true;
  }
}
