/*
 * Tests drive Morpho's singleton through XPCOM start-up, the core Registrar, the draining of
 * main-thread events and shutdown, using the components whose contract IDs MorphoNativeComponents
 * names. Each test gets the instance through Morpho.getInstance, and the after-each hook shuts
 * down whatever instance is still running, so the next test starts XPCOM afresh. Events are
 * nsIRunnable objects built by event; each one records its name and the running thread's name in
 * the shared ran list, so assertions can check both order and thread.
 */
package com.elnerix.morpho.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.elnerix.morpho.sa.destarter.DEStarterImpl;
import com.sun.jna.Library;
import com.sun.jna.Native;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mozilla.interfaces.IcwRegistrar;
import org.mozilla.interfaces.IsaDEStarter;
import org.mozilla.interfaces.IsaDeapiManager;
import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.interfaces.nsIRunnable;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIThread;
import org.mozilla.interfaces.nsIThreadManager;
import org.mozilla.xpcom.IAppFileLocProvider;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.ComponentRegistry;

import stubs.morpho.MorphoNativeComponents;

/** The core's XPCOM start, registrar, event draining and shutdown, outside Eclipse on the thread named "main" with -Ddir_xul. */
class MorphoTest {

	/**
	 * Contract ID looked up through the Registrar once DEStarterImpl.registerWithXPCOM has run.
	 */
	static final String DESTARTER = "@elnerix.com/fsl.components.sa.destarter;1";

	/**
	 * JNA binding to the C library's getenv, so the process environment is read as native code
	 * sees it; System.getenv only shows the environment the JVM started with.
	 */
	interface CLibrary extends Library {
		String getenv(String name);
	}

	/**
	 * Synchronized because event runnables may add to it from a thread other than the test's.
	 */
	final List<String> ran = Collections.synchronizedList(new ArrayList<String>());

	@AfterEach
	void shutdown() {
		// isInitialized guards against tests that shut down by themselves or never got XPCOM up.
		if (Morpho.isInitialized()) {
			Morpho.getInstance().shutdown();
		}
	}

	@Test
	void getInstanceStartsXPCOMFromDirXul(@TempDir File extraDir) throws Exception {
		// Collects ERROR-level log events from Morpho during start-up and expects none. The
		// appender is removed in finally, so a failing start does not leave it attached for later
		// tests.
		List<String> errors = new ArrayList<String>();
		AppenderSkeleton errorLog = new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				if (event.getLevel().isGreaterOrEqual(Level.ERROR)) {
					errors.add(event.getRenderedMessage());
				}
			}

			public boolean requiresLayout() {
				return false;
			}

			public void close() {
			}
		};
		Logger.getLogger(Morpho.class).addAppender(errorLog);
		// Added before getInstance so the directory is part of this start; the ComsDL assertion
		// below depends on that order.
		Morpho.addComponentDir(extraDir.getPath());
		Morpho morpho;
		try {
			morpho = Morpho.getInstance();
		} finally {
			Logger.getLogger(Morpho.class).removeAppender(errorLog);
		}

		assertEquals(List.of(), errors);

		assertTrue(Morpho.isInitialized());
		assertSame(morpho, Morpho.getInstance());
		File binDir = new File(System.getProperty("dir_xul"));
		IAppFileLocProvider locations = ((ComponentRegistry) Mozilla.getInstance().getComponentRegistrar())
				.getLocationProvider();
		// The provider's GRE directory is expected in canonical form, so dir_xul is canonicalized
		// before comparing.
		assertEquals(binDir.getCanonicalFile(), locations.getFile("GreD", new boolean[1]));
		assertTrue(List.of(locations.getFiles("ComsDL")).contains(extraDir.getCanonicalFile()));
		// PYTHONHOME is set inside the running process, which System.getenv would not show, hence
		// the libc call; it is compared with the non-canonical dir_xul path plus /python.
		assertEquals(binDir + "/python", Native.load("c", CLibrary.class).getenv("PYTHONHOME"));
		assertTrue(cleanupThreadAlive());
		assertTrue(morpho.getRegistrar() instanceof IcwRegistrar);
	}

	/**
	 * With dir_xul pointing at a directory that does not exist, getInstance still returns an
	 * instance, but getRegistrar throws XPCOMException. The property is restored in finally so
	 * later tests start from the real directory.
	 */
	@Test
	void aMissingBinDirLeavesXPCOMDown() {
		String dir = System.getProperty("dir_xul");
		System.setProperty("dir_xul", dir + "/missing");
		try {
			Morpho morpho = Morpho.getInstance();
			assertThrows(XPCOMException.class, morpho::getRegistrar);
		} finally {
			System.setProperty("dir_xul", dir);
		}
	}

	@Test
	void registrarAnswersInterfacesAndReregisterRestoresNativeComponents() throws Exception {
		Morpho morpho = Morpho.getInstance();
		IcwRegistrar registrar = morpho.getRegistrar();
		DEStarterImpl.registerWithXPCOM();
		nsISupports starter = registrar.getServiceByContractID(DESTARTER, IsaDEStarter.ISADESTARTER_IID);
		assertTrue(starter instanceof DEStarterImpl);
		String deapi = MorphoNativeComponents.DEAPI_MANAGER_CONTRACTID;
		nsIComponentRegistrar xpcom = Mozilla.getInstance().getComponentRegistrar();
		String cid = xpcom.contractIDToCID(deapi);
		// findFactory is on ComponentRegistry, not nsIComponentRegistrar, hence the cast; the
		// factory registered under the CID is handed back to unregisterFactory.
		xpcom.unregisterFactory(cid, ((ComponentRegistry) xpcom).findFactory(cid));
		assertThrows(XPCOMException.class, () -> registrar.getServiceByContractID(deapi, IsaDeapiManager.ISADEAPIMANAGER_IID));

		// reregister must bring back the removed native component, yet keep the DE starter service
		// object that was already created, as the assertSame below checks.
		morpho.reregister();
		assertTrue(registrar.getServiceByContractID(deapi, IsaDeapiManager.ISADEAPIMANAGER_IID) instanceof IsaDeapiManager);
		assertSame(starter, registrar.getServiceByContractID(DESTARTER, IsaDEStarter.ISADESTARTER_IID));
		assertSame(nsIThread.class, morpho.getInterfaceClass("nsIThread"));
		assertNull(morpho.getInterfaceClass("nsINoSuchInterface"));
		DEStarterImpl.unregisterWithXPCOM();
	}

	@Test
	void factoryRefusesAggregationAndUnknownInterfaces() throws Exception {
		IcwRegistrar registrar = Morpho.getInstance().getRegistrar();
		DEStarterImpl.registerWithXPCOM();
		// Any non-null outer object asks for aggregation; the thread manager is simply one at
		// hand. An IID the starter does not implement must fail with FSLError.NS_NOINTERFACE
		// instead.
		assertEquals(0x80040110L, assertThrows(XPCOMException.class,
				() -> registrar.createInstanceByContractID(DESTARTER, threadManager(), IsaDEStarter.ISADESTARTER_IID)).errorcode);
		assertEquals(FSLError.NS_NOINTERFACE, assertThrows(XPCOMException.class,
				() -> registrar.createInstanceByContractID(DESTARTER, null, nsIThread.NS_ITHREAD_IID)).errorcode);
	}

	@Test
	void drainsEventsDispatchedToTheMainThread() throws Exception {
		Morpho morpho = Morpho.getInstance();
		// The sender is joined before draining, so both events are queued first; they must then
		// run in dispatch order on the calling thread, named main, with nothing left pending.
		Thread sender = new Thread(() -> {
			threadManager().getMainThread().dispatch(event("first"), 0);
			threadManager().getMainThread().dispatch(event("second"), 0);
		});
		sender.start();
		sender.join();

		morpho.doProcessXPCOMMainThreadEvents();

		assertEquals(List.of("first on main", "second on main"), ran);
		assertFalse(threadManager().getCurrentThread().hasPendingEvents());
	}

	@Test
	void getInstanceOnAnotherThreadHasTheDisplayThreadInitialize() throws Exception {
		// A Display on the test thread makes it the UI thread, and getInstance called from another
		// thread must get initialization done there. So this loop pumps readAndDispatch until the
		// caller ends or 5 seconds pass, and joins briefly when no UI event is waiting, to avoid a
		// busy spin.
		Display display = new Display();
		try {
			Morpho[] got = new Morpho[1];
			Thread caller = new Thread(() -> got[0] = Morpho.getInstance());
			caller.start();
			long end = System.currentTimeMillis() + 5000;
			while (caller.isAlive() && System.currentTimeMillis() < end) {
				if (!display.readAndDispatch()) {
					caller.join(5);
				}
			}
			assertFalse(caller.isAlive());
			assertTrue(Morpho.isInitialized());
			assertSame(Morpho.getInstance(), got[0]);
			got[0].shutdown();
		} finally {
			display.dispose();
		}
	}

	@Test
	void getInstanceOnAUiThreadNotNamedMainInitializesOnIt() throws Exception {
		boolean[] initialized = new boolean[1];
		// Initialization must also work on a UI thread named ui rather than main. The thread is a
		// daemon, so a hang cannot keep the JVM alive, and join waits at most 5 seconds before
		// isAlive checks that it finished.
		Thread ui = new Thread(() -> {
			Display display = new Display();
			try {
				Morpho morpho = Morpho.getInstance();
				initialized[0] = Morpho.isInitialized();
				morpho.shutdown();
			} finally {
				display.dispose();
			}
		}, "ui");
		ui.setDaemon(true);
		ui.start();
		ui.join(5000);
		assertFalse(ui.isAlive());
		assertTrue(initialized[0]);
	}

	@Test
	void cleanupThreadDrainsTheMainThreadThroughItsDisplay() throws Exception {
		Display display = new Display();
		try {
			// The cleanup thread must get a queued main-thread event run through this display, so
			// the loop pumps it until ran fills or 5 seconds pass; the event reports "on main"
			// because the display thread is the test thread. Shutdown must then end the cleanup
			// thread.
			Morpho morpho = Morpho.getInstance();
			Thread sender = new Thread(() -> threadManager().getMainThread().dispatch(event("queued"), 0));
			sender.start();
			sender.join();
			long end = System.currentTimeMillis() + 5000;
			while (ran.isEmpty() && System.currentTimeMillis() < end) {
				if (!display.readAndDispatch()) {
					Thread.sleep(5);
				}
			}
			assertEquals(List.of("queued on main"), ran);
			morpho.shutdown();
			assertFalse(cleanupThreadAlive());
		} finally {
			display.dispose();
		}
	}

	@Test
	void withoutCleanupThreadShutdownDrainsPendingEvents() {
		// Set before getInstance so the cleanup thread never starts; an event dispatched to the
		// current thread then stays queued until shutdown, which must run it. The property is
		// cleared in finally so other tests get the thread again.
		System.setProperty("xpcom.java.cleanup.thread.enabled", "false");
		try {
			Morpho morpho = Morpho.getInstance();
			assertFalse(cleanupThreadAlive());
			threadManager().getCurrentThread().dispatch(event("pending"), 0);
			morpho.shutdown();
			assertEquals(List.of("pending on main"), ran);
		} finally {
			System.clearProperty("xpcom.java.cleanup.thread.enabled");
		}
	}

	@Test
	void shutdownStopsXPCOMAndAFreshInstanceStartsIt() throws Exception {
		Morpho first = Morpho.getInstance();
		DEStarterImpl.registerWithXPCOM();

		first.shutdown();

		assertFalse(Morpho.isInitialized());
		assertFalse(cleanupThreadAlive());
		// After shutdown the old instance and the service manager both throw, and a new instance's
		// registry no longer holds the DE starter until it is registered again.
		assertThrows(XPCOMException.class, first::getRegistrar);
		assertThrows(XPCOMException.class, () -> Mozilla.getInstance().getServiceManager());
		Morpho second = Morpho.getInstance();
		assertNotSame(first, second);
		assertThrows(XPCOMException.class,
				() -> second.getRegistrar().getServiceByContractID(DESTARTER, IsaDEStarter.ISADESTARTER_IID));
		DEStarterImpl.unregisterWithXPCOM();
		DEStarterImpl.registerWithXPCOM();
		assertTrue(second.getRegistrar().getServiceByContractID(DESTARTER, IsaDEStarter.ISADESTARTER_IID) != null);

		// Drops the last reference to the shut-down instance and runs collection and finalization
		// three times, to check that finalizing it neither replaces nor shuts down the current
		// instance.
		first = null;
		for (int i = 0; i < 3; i++) {
			System.gc();
			System.runFinalization();
		}
		assertSame(second, Morpho.getInstance());
		assertTrue(Morpho.isInitialized());
		DEStarterImpl.unregisterWithXPCOM();
	}

	/**
	 * Finds the cleanup thread by name among the JVM's threads; false when none exists or it has
	 * ended.
	 */
	static boolean cleanupThreadAlive() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("Morpho_xpcom_processNextEvent") && t.isAlive()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Goes through Morpho.getInstance each time, so after a shutdown it uses the fresh instance.
	 */
	static nsIThreadManager threadManager() {
		return (nsIThreadManager) Morpho.getInstance().getRegistrar().getServiceByContractID(
				"@mozilla.org/thread-manager;1", nsIThreadManager.NS_ITHREADMANAGER_IID);
	}

	nsIRunnable event(final String name) {
		return new nsIRunnable() {
			public void run() {
				ran.add(name + " on " + Thread.currentThread().getName());
			}

			// Answers every IID with the runnable itself, without checking the IID.
			public nsISupports queryInterface(String iid) {
				return this;
			}
		};
	}
}
