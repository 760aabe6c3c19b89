/*
 * Tests run ScriptEngineProxy against the Python script engine registered under
 * SCRIPT_ENGINE_CONTRACTID. The proxy is subclassed so that onScriptExecuted records, per script
 * id, the reported Throwable and the name of the thread that made the call. A success arrives as
 * null and is stored as a marker Throwable whose message is "none". After each test the proxy is
 * closed before Morpho is shut down.
 */
package com.elnerix.morpho.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.morpho.MorphoNativeComponents;

/** ScriptEngineProxy on the Python engine: scripts run, and a failed script is reported. */
class ScriptEngineProxyTest {

	/**
	 * Concurrent maps, because the asynchronous callback writes from another thread.
	 */
	final Map<Integer, Throwable> executed = new ConcurrentHashMap<Integer, Throwable>();
	final Map<Integer, String> threads = new ConcurrentHashMap<Integer, String>();

	final ScriptEngineProxy proxy = new ScriptEngineProxy(MorphoNativeComponents.SCRIPT_ENGINE_CONTRACTID) {
		public void onScriptExecuted(int id, Throwable thr) {
			executed.put(id, thr == null ? new Throwable("none") : thr);
			threads.put(id, Thread.currentThread().getName());
		}
	};

	@AfterEach
	void shutdown() {
		proxy.close();
		if (Morpho.isInitialized()) {
			Morpho.getInstance().shutdown();
		}
	}

	@Test
	void runsPythonTextSynchronouslyAndAsynchronously(@TempDir File dir) throws Exception {
		File out = new File(dir, "out.txt");
		proxy.init(out.getPath(), new File(dir, "err.txt").getPath());
		// greet is not defined in these texts, so the test relies on scripts the engine ran
		// beforehand. out.txt holding both greetings in order shows that output goes to the file
		// given to init.
		assertTrue(proxy.isParsable("print greet('sync')"));

		proxy.setAsynchronous(false);
		int sync = proxy.executeText("print greet('sync')");
		assertEquals("none", executed.get(sync).getMessage());
		assertEquals("main", threads.get(sync));

		proxy.setAsynchronous(true);
		int async = proxy.executeText("print greet('async')");
		// Polls up to 200 times at 50 ms, about 10 seconds, for the asynchronous callback.
		for (int i = 0; i < 200 && !executed.containsKey(async); i++) {
			Thread.sleep(50);
		}
		assertEquals("none", executed.get(async).getMessage());
		assertNotEquals("main", threads.get(async));
		assertEquals("hello sync\nhello async\n", Files.readString(out.toPath()));
	}

	@Test
	void aFailedScriptIsReportedWithItsFailure() throws Exception {
		proxy.init();
		proxy.setAsynchronous(false);
		// half(0) divides by zero, so the script raises inside half, and the callback must receive
		// a CWException. The Throwable's text is the assertion message, to show what arrived
		// instead.
		int id = proxy.executeText("def half(n):\n    return 1 / n\nhalf(0)");

		assertTrue(executed.get(id) instanceof CWException, String.valueOf(executed.get(id)));
	}

	@Test
	void initFailsForAnUnknownEngine() {
		// An unregistered contract ID makes init throw, and getEngine stays null.
		ScriptEngineProxy unknown = new ScriptEngineProxy("@elnerix.com/no.such.engine;1");
		assertThrows(Exception.class, unknown::init);
		assertNull(unknown.getEngine());
	}
}
