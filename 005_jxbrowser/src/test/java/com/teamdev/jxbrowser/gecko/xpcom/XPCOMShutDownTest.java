package com.teamdev.jxbrowser.gecko.xpcom;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

/**
 * The engine's end: shutDown runs the calls queued before it, then ends the engine thread
 * and the embedding. The engine does not start twice in one JVM, so this runs in a JVM of its own.
 */
@Timeout(20)
class XPCOMShutDownTest {

  @Test
  void shutDownRunsQueuedCallsThenEndsTheEngineThreadAndEmbedding() {
    XPCOM.initialize();
    AtomicBoolean ran = new AtomicBoolean();
    XPCOM.invokeLater(() -> ran.set(true));
    XPCOM.shutDown();
    assertTrue(ran.get());
    assertFalse(XPCOM.isInitialized());
    assertThrows(XPCOMException.class, () -> Mozilla.getInstance().getServiceManager());
  }
}
