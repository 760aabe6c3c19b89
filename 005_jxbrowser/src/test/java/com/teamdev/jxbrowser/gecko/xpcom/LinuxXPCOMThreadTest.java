/*
 * Checks, against a started engine, that XPCOM calls run on one engine thread in the order they
 * were submitted, and that failures reach the caller as thrown. It also checks that each kind of
 * wait on that thread keeps serving queued calls, so nothing deadlocks. The class-wide timeout
 * turns a deadlock into a failure.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The engine thread behind XPCOM on Linux: where calls run, how errors come back, and the waits
 * (lock, nested message loop, AWT calls) that keep running the engine's events.
 */
@Timeout(20)
class LinuxXPCOMThreadTest {

  @BeforeAll
  static void startEngine() {
    XPCOM.initialize();
  }

  @Test
  void callsRunOnTheEngineThreadInOrderAndNestedCallsRunInline() {
    List<String> order = Collections.synchronizedList(new ArrayList<String>());
    AtomicBoolean onEngine = new AtomicBoolean();
    assertFalse(XPCOM.isMozillaThread());
    // This is queued before the blocking call, so "later" runs first. The nested invokeAndWait
    // made on the engine thread runs inline, before "outer", instead of waiting for its own turn.
    XPCOM.invokeLater(() -> order.add("later"));
    XPCOM.invokeAndWait(() -> {
      onEngine.set(XPCOM.isMozillaThread());
      XPCOM.invokeAndWait(() -> order.add("nested"));
      order.add("outer");
    });
    assertTrue(onEngine.get());
    assertEquals(List.of("later", "nested", "outer"), order);
  }

  @Test
  void invokeAndWaitRethrowsWhatTheCallThrows() {
    IllegalStateException failure = new IllegalStateException("engine call failed");
    // assertSame proves the very same instance comes back, not a wrapper.
    assertSame(failure, assertThrows(IllegalStateException.class,
        () -> XPCOM.invokeAndWait(() -> {
          throw failure;
        })));
  }

  @Test
  void lockWaitsForUnlockAndKeepsTheEngineRunning() {
    // The unlock is queued first so this lock can return. On the engine thread below, lock must
    // keep running events, or the queued unlock would never run.
    XPCOM.invokeLater(XPCOM::unlock);
    XPCOM.lock();
    AtomicBoolean released = new AtomicBoolean();
    XPCOM.invokeAndWait(() -> {
      XPCOM.invokeLater(XPCOM::unlock);
      XPCOM.lock();
      released.set(true);
    });
    assertTrue(released.get());
  }

  @Test
  void nestedMessageLoopRunsEventsUntilExit() {
    // -1 shows that the inner call never ran. Inside the nested loop the level is 1, and it is 0
    // again after exit returns.
    AtomicInteger level = new AtomicInteger(-1);
    XPCOM.invokeAndWait(() -> {
      XPCOM.invokeLater(() -> {
        level.set(XPCOMMessageLoop.getInstance().getNestingLevel());
        XPCOMMessageLoop.getInstance().exit();
      });
      XPCOMMessageLoop.getInstance().run();
    });
    assertEquals(1, level.get());
    assertEquals(0, XPCOMMessageLoop.getInstance().getNestingLevel());
  }

  @Test
  void awtCallFromTheEngineMayCallBackIntoTheEngine() {
    AtomicBoolean calledBack = new AtomicBoolean();
    // While the engine thread waits for AWT, it must still run the call that AWT makes back into
    // it.
    XPCOM.invokeAndWait(() -> XPCOM.invokeAtAWTAndWait(
        () -> XPCOM.invokeAndWait(() -> calledBack.set(XPCOM.isMozillaThread()))));
    assertTrue(calledBack.get());
  }
}
