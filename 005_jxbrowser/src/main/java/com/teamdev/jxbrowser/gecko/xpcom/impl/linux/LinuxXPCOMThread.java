package com.teamdev.jxbrowser.gecko.xpcom.impl.linux;

import com.teamdev.jxbrowser.gecko.xpcom.MozillaCallback;
import com.teamdev.jxbrowser.gecko.xpcom.MozillaToolkit;
import com.teamdev.jxbrowser.gecko.xpcom.MozillaToolkitFactory;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMThread;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.mozilla.interfaces.nsIThread;
import org.mozilla.interfaces.nsIThreadManager;
import org.mozilla.xpcom.IAppFileLocProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The engine thread on Linux: one Java thread starts the engine through MozillaToolkit, so it is
 * the engine's main thread, and then runs the events of that thread's queue until it is
 * terminated. Calls from other threads are dispatched to that queue.
 */
public class LinuxXPCOMThread implements XPCOMThread {

  private static final Logger logger = LoggerFactory.getLogger(LinuxXPCOMThread.class);

  /** nsIEventTarget.DISPATCH_NORMAL and DISPATCH_SYNC */
  private static final long DISPATCH_NORMAL = 0;
  private static final long DISPATCH_SYNC = 1;

  private final Thread thread;
  private final Semaphore lock = new Semaphore(0);
  private volatile nsIThread mainThread;
  private volatile boolean running = true;

  /**
   * Starts the engine and returns once it runs.
   *
   * @throws RuntimeException when the engine cannot be started
   */
  public LinuxXPCOMThread(final IAppFileLocProvider fileLocProvider, final String browserType) {
    final CountDownLatch started = new CountDownLatch(1);
    final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
    thread = new Thread(new Runnable() {
      public void run() {
        MozillaToolkit toolkit = new MozillaToolkitFactory().create();
        try {
          toolkit.initialize(fileLocProvider, browserType);
          mainThread = XPCOMManager.getInstance()
              .getService("@mozilla.org/thread-manager;1", nsIThreadManager.class).getMainThread();
        } catch (Throwable e) {
          failure.set(e);
          running = false;
          return;
        } finally {
          started.countDown();
        }
        while (running) {
          try {
            mainThread.processNextEvent(true);
          } catch (Throwable e) {
            logger.error("Engine event failed", e);
          }
        }
        toolkit.terminate();
      }
    }, "XPCOM thread");
    thread.start();
    try {
      started.await();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new RuntimeException("Interrupted while the engine starts", e);
    }
    if (failure.get() != null) {
      throw new RuntimeException("Cannot start the engine: " + failure.get().getMessage(),
          failure.get());
    }
  }

  public boolean isMozillaThread() {
    return Thread.currentThread() == thread;
  }

  /**
   * Blocks until unlock() is called; on the engine thread its events keep running meanwhile.
   */
  public void lock() {
    if (!isMozillaThread()) {
      lock.acquireUninterruptibly();
      return;
    }
    while (!lock.tryAcquire()) {
      mainThread.processNextEvent(true);
    }
  }

  public void unlock() {
    lock.release();
    wake();
  }

  public boolean isAlive() {
    return thread.isAlive();
  }

  /**
   * Ends the event loop after the events queued before; the engine is shut down on its thread,
   * which a caller on another thread waits for.
   */
  public void terminate() {
    invokeLater(new Runnable() {
      public void run() {
        running = false;
      }
    });
    if (!isMozillaThread()) {
      try {
        thread.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public String getName() {
    return thread.getName();
  }

  /**
   * Runs the runnable on the engine thread and rethrows what it throws.
   */
  public void invokeAndWait(Runnable runnable) {
    if (isMozillaThread()) {
      runnable.run();
      return;
    }
    MozillaCallback callback = new MozillaCallback(runnable);
    mainThread.dispatch(callback, DISPATCH_SYNC);
    rethrow(callback.getError());
  }

  public void invokeLater(Runnable runnable) {
    mainThread.dispatch(new MozillaCallback(new Logged(runnable)), DISPATCH_NORMAL);
  }

  /**
   * Runs the runnable on the AWT event thread and waits; when the caller is the engine thread,
   * it goes on running engine events meanwhile, so the runnable may call the engine.
   */
  public void invokeAtAWTAndWait(final Runnable runnable) {
    if (EventQueue.isDispatchThread()) {
      runnable.run();
      return;
    }
    if (!isMozillaThread()) {
      try {
        EventQueue.invokeAndWait(runnable);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      } catch (InvocationTargetException e) {
        rethrow(e.getCause());
      }
      return;
    }
    final AtomicBoolean done = new AtomicBoolean();
    final MozillaCallback callback = new MozillaCallback(runnable);
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        callback.run();
        done.set(true);
        wake();
      }
    });
    while (!done.get()) {
      mainThread.processNextEvent(true);
    }
    rethrow(callback.getError());
  }

  /**
   * Queues an empty event, so a waiting processNextEvent returns.
   */
  private void wake() {
    nsIThread target = mainThread;
    if (target != null) {
      target.dispatch(new MozillaCallback(new Runnable() {
        public void run() {
        }
      }), DISPATCH_NORMAL);
    }
  }

  private static void rethrow(Throwable error) {
    if (error instanceof RuntimeException) {
      throw (RuntimeException) error;
    }
    if (error instanceof Error) {
      throw (Error) error;
    }
    if (error != null) {
      throw new RuntimeException(error);
    }
  }

  /**
   * What a runnable run later throws has no caller to go to: it is logged.
   */
  private static class Logged implements Runnable {
    private final Runnable runnable;

    Logged(Runnable runnable) {
      this.runnable = runnable;
    }

    public void run() {
      try {
        runnable.run();
      } catch (RuntimeException e) {
        logger.error("Engine task failed", e);
      }
    }
  }
}
