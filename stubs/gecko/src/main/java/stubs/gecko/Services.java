/*
 * Part of the Gecko engine stand-in: looks up the engine's other services through the running
 * XPCOM service manager, as the engine's components do.
 */
package stubs.gecko;

import org.mozilla.interfaces.nsIObserverService;
import org.mozilla.interfaces.nsIRunnable;
import org.mozilla.interfaces.nsIThreadManager;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.internal.Supports;

final class Services {

  private Services() {
  }

  static nsIObserverService observers() {
    return (nsIObserverService) Mozilla.getInstance().getServiceManager()
        .getServiceByContractID("@mozilla.org/observer-service;1", nsIObserverService.NS_IOBSERVERSERVICE_IID);
  }

  /** Queues the task on XPCOM's main thread (the engine thread), to run after the current event. */
  static void dispatchToMainThread(Runnable task) {
    nsIThreadManager tm = (nsIThreadManager) Mozilla.getInstance().getServiceManager()
        .getServiceByContractID("@mozilla.org/thread-manager;1", nsIThreadManager.NS_ITHREADMANAGER_IID);
    tm.getMainThread().dispatch(new Task(task), 0);
  }

  /** A Java task as an XPCOM event. */
  static final class Task extends Supports implements nsIRunnable {
    private final Runnable task;

    Task(Runnable task) {
      this.task = task;
    }

    public void run() {
      task.run();
    }
  }
}
