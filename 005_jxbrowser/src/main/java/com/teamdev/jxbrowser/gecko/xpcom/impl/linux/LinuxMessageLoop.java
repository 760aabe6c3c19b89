/*
 * Runs nested event loops on the engine's main thread, one AtomicBoolean per active run() kept on
 * a stack. exit() ends only the innermost loop: it sets the newest flag and queues an empty event
 * so that the blocked wait returns and sees the flag. The stack's size is the nesting level.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.linux;

import com.teamdev.jxbrowser.gecko.xpcom.MessageLoop;
import com.teamdev.jxbrowser.gecko.xpcom.MozillaCallback;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicBoolean;

import org.mozilla.interfaces.nsIThread;
import org.mozilla.interfaces.nsIThreadManager;

/**
 * A nested event loop on the engine thread: run() keeps running the engine's events until exit()
 * ends the innermost loop.
 */
public class LinuxMessageLoop implements MessageLoop {

  private final Deque<AtomicBoolean> loops = new ArrayDeque<AtomicBoolean>();

  public void run() {
    // Each run() owns its flag, so ending an inner loop leaves the outer loops running.
    AtomicBoolean exited = new AtomicBoolean();
    synchronized (loops) {
      loops.push(exited);
    }
    try {
      nsIThread thread = mainThread();
      while (!exited.get()) {
        // This blocks until an event arrives, which is why exit() must queue one.
        thread.processNextEvent(true);
      }
    } finally {
      synchronized (loops) {
        // Removed in finally, so a loop that ends by an exception still drops out of the nesting
        // count.
        loops.remove(exited);
      }
    }
  }

  public int getNestingLevel() {
    synchronized (loops) {
      return loops.size();
    }
  }

  public void exit() {
    synchronized (loops) {
      // With no loop running, nothing is flagged and no event is queued.
      if (loops.isEmpty()) {
        return;
      }
      loops.peek().set(true);
    }
    // The 0 flag is the normal, asynchronous dispatch; the empty callback exists only to wake
    // processNextEvent.
    mainThread().dispatch(new MozillaCallback(new Runnable() {
      public void run() {
      }
    }), 0);
  }

  private static nsIThread mainThread() {
    return XPCOMManager.getInstance()
        .getService("@mozilla.org/thread-manager;1", nsIThreadManager.class).getMainThread();
  }
}
