/*
 * Tests the debugger-engine start by three routes: the XPCOM starter service running a job,
 * startDE with the job manager suspended, and startDE with the service withdrawn. It also tests
 * that start's failure path and the helpers in MorphoUtils, JythonUtils and MorphoMessages. Engine
 * tests end in assertEngineStartedAndIorHandedOn, which shuts the CORBA side down and clears the
 * stored IOR, so the next test again starts with no engine. XPCOM objects are faked with dynamic
 * proxies built by fake, whose answers come from a small Answer lambda.
 */
package example;

import static example.SoftwareAnalysisExample.CORE;
import static example.SoftwareAnalysisExample.DESTARTER;
import static example.SoftwareAnalysisExample.DESTARTER_IID;
import static example.SoftwareAnalysisExample.SA;
import static example.SoftwareAnalysisExample.corbaManager;
import static example.SoftwareAnalysisExample.deapiManager;
import static example.SoftwareAnalysisExample.morpho;
import static host.Host.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import host.Host;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The debugger engine start, MorphoUtils, JythonUtils and MorphoMessages in the host. */
class SoftwareAnalysisServicesTest {

	@BeforeAll
	static void boot() throws Exception {
		SoftwareAnalysisExample.startHost();
	}

	/**
	 * The class as the SA bundle sees it.
	 */
	static Class<?> sa(String name) throws Exception {
		return Host.loadClass(SA, name);
	}

	/** Asserts the debugger engine runs and the deapi manager holds its IOR, then ends the engine. */
	static void assertEngineStartedAndIorHandedOn() throws Exception {
		Class<?> corba = corbaManager();
		try {
			assertNotNull(call(corba, "getCurrentContext"));
			// String.valueOf turns a null IOR into "null", so the assertion fails instead of
			// throwing a NullPointerException.
			assertTrue(String.valueOf(call(deapiManager(), "getDeIor")).startsWith("IOR:"));
		} finally {
			// Ends the engine and clears the IOR even when an assertion fails.
			call(corba, "shutdown");
			call(deapiManager(), "setDeIor", (Object) null);
		}
	}

	@Test
	void deStarterServiceStartsTheEngineThroughAJob() throws Exception {
		// Cleared first, so the IOR checked afterwards can only come from this start.
		call(deapiManager(), "setDeIor", (Object) null);
		call(call(call(morpho(), "getRegistrar"), "getServiceByContractID", DESTARTER, DESTARTER_IID), "start");
		assertEngineStartedAndIorHandedOn();
	}

	@Test
	void withTheJobManagerSuspendedStartDeRunsOnTheCallersThread() throws Exception {
		Object jobs = call(Host.loadClass("org.eclipse.core.jobs", "org.eclipse.core.runtime.jobs.Job"), "getJobManager");
		call(deapiManager(), "setDeIor", (Object) null);
		// While suspended, scheduled jobs do not run, so the engine can start only if startDE does
		// the work on this thread. Resuming in finally lets later tests' jobs run again.
		call(jobs, "suspend");
		try {
			call(sa("com.elnerix.morpho.sa.MorphoUtils"), "startDE");
		} finally {
			call(jobs, "resume");
		}
		assertEngineStartedAndIorHandedOn();
	}

	@Test
	void startDeStartsTheEngineDirectlyWhenTheServiceIsMissing() throws Exception {
		Object activator = call(sa("com.elnerix.morpho.sa.eclipse.Activator"), "getDefault");
		morpho();
		// Withdraws the starter service while XPCOM stays up; onXPCOMStarted in finally restores
		// it for later tests.
		call(activator, "onXPCOMStopping");
		try {
			call(deapiManager(), "setDeIor", (Object) null);
			call(sa("com.elnerix.morpho.sa.MorphoUtils"), "startDE");
			assertEngineStartedAndIorHandedOn();
		} finally {
			call(activator, "onXPCOMStarted");
		}
	}

	@Test
	void aFailingEngineStartEndsTheJobWithAnErrorAndHandsOnNoIor() throws Exception {
		Object jobs = call(Host.loadClass("org.eclipse.core.jobs", "org.eclipse.core.runtime.jobs.Job"), "getJobManager");
		Class<?> listenerType = Host.loadClass("org.eclipse.core.jobs", "org.eclipse.core.runtime.jobs.IJobChangeListener");
		List<Object> results = new ArrayList<Object>();
		// the DE start job is cancelled as it starts to run: CWCorbaMgr.init sees a cancelled monitor
		Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] { listenerType }, (p, m, a) -> {
			if (a != null && "Starting the debugger engine".equals(call(call(a[0], "getJob"), "getName"))) {
				if (m.getName().equals("running")) {
					// Cancelling on running makes the start see a cancelled monitor.
					call(call(a[0], "getJob"), "cancel");
				} else if (m.getName().equals("done")) {
					// Keeps the job's final status for the checks after the call.
					results.add(call(a[0], "getResult"));
				}
			}
			return null;
		});
		call(deapiManager(), "setDeIor", (Object) null);
		call(jobs, "addJobChangeListener", listener);
		try {
			Exception failure = assertThrows(Exception.class,
					() -> call(call(call(morpho(), "getRegistrar"), "getServiceByContractID", DESTARTER, DESTARTER_IID), "start"));
			// The failure reaches the XPCOM caller as an XPCOMException carrying the
			// DEStarter_error text.
			assertEquals("org.mozilla.xpcom.XPCOMException", failure.getClass().getName());
			assertTrue(failure.getMessage().startsWith("The debugger engine could not be started."));
		} finally {
			call(jobs, "removeJobChangeListener", listener);
		}
		// Exactly one done event for the start job.
		assertEquals(1, results.size());
		// 4 is IStatus.ERROR.
		assertEquals(4, call(results.get(0), "getSeverity"));
		assertEquals("The debugger engine could not be started.", call(results.get(0), "getMessage"));
		// No CORBA context and no IOR may remain after the failed start.
		assertNull(call(corbaManager(), "getCurrentContext"));
		assertNull(call(deapiManager(), "getDeIor"));
	}

	/** An object of the bundles' interfaces (by name) whose methods answer from the handler. */
	interface Answer {
		/**
		 * Receives the called method's name and its arguments, which may be null for calls without
		 * arguments, and may throw in place of the faked method.
		 */
		Object answer(String method, Object[] args) throws Throwable;
	}

	/**
	 * Interface names are resolved in org.mozilla.interfaces as bundle bsn sees them. The proxy is
	 * defined in the first interface's loader, so all the named interfaces must be visible to it.
	 */
	static Object fake(String bsn, Answer answer, String... interfaces) throws Exception {
		Class<?>[] types = new Class<?>[interfaces.length];
		for (int i = 0; i < types.length; i++) {
			types[i] = Host.loadClass(bsn, "org.mozilla.interfaces." + interfaces[i]);
		}
		return Proxy.newProxyInstance(types[0].getClassLoader(), types, (proxy, m, args) -> {
			// Any queryInterface answers the proxy itself, whatever interface is asked for.
			if (m.getName().equals("queryInterface")) {
				return proxy;
			}
			// Object methods never reach the Answer: equals is identity, hashCode the identity
			// hash, and toString "fake".
			if (m.getDeclaringClass() == Object.class) {
				return m.getName().equals("equals") ? proxy == args[0]
						: m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "fake";
			}
			return answer.answer(m.getName(), args);
		});
	}

	static Object error(String message, Object cause) throws Exception {
		// getMessage answers message and every other method answers cause, so nesting error("top",
		// error("cause", null)) builds a two-link chain.
		return fake(CORE, (m, a) -> m.equals("getMessage") ? message : cause, "IcwError");
	}

	@Test
	void anIcwErrorChainBecomesExceptionsMessagesAndNestedStatus() throws Exception {
		Class<?> utils = sa("com.elnerix.morpho.sa.MorphoUtils");
		Object chain = error("top", error("cause", null));
		// Answers the chain to any method, which covers the error-info getter.
		Object callee = fake(CORE, (m, a) -> chain, "IcwErrorInfo");
		Exception failure = new Exception("call failed");
		// Expected to hang the chain under failure as causes: top, then cause, then nothing.
		call(utils, "attachXPCOMException", failure, callee);
		assertEquals("top", failure.getCause().getMessage());
		assertEquals("cause", failure.getCause().getCause().getMessage());
		assertNull(failure.getCause().getCause().getCause());
		assertEquals("top", call(utils, "extractXpcomErrorMessage", new Exception("call failed"), callee));

		// Built by reflection with the (String, Object) constructor, because the class lives in
		// the core bundle.
		Object cw = Host.loadClass(CORE, "com.elnerix.morpho.core.CWException").getConstructor(String.class, Object.class)
				.newInstance("failed", callee);
		// The status is expected to carry the SA plug-in id and a child per chain link: top, whose
		// own child is cause, a single status.
		Object status = call(utils, "createStatus", "failed", cw);
		assertEquals(SA, call(status, "getPlugin"));
		Object first = Array.get(call(status, "getChildren"), 0);
		assertEquals("top", call(first, "getMessage"));
		Object second = Array.get(call(first, "getChildren"), 0);
		assertEquals("cause", call(second, "getMessage"));
		assertEquals(false, call(second, "isMultiStatus"));
		// The five-argument overload with a plain exception gives a single status, not a
		// multi-status.
		assertEquals(false, call(call(utils, "createStatus", 4, SA, 0, "plain", new Exception("x")), "isMultiStatus"));
	}

	@Test
	void withoutErrorInfoTheExceptionKeepsItsOwnMessage() throws Exception {
		Class<?> utils = sa("com.elnerix.morpho.sa.MorphoUtils");
		Class<?> xpcomException = Host.loadClass("org.mozilla.xpcom", "org.mozilla.xpcom.XPCOMException");
		// Every method of this callee throws XPCOMException, so no error info can be read from it.
		Object callee = Proxy.newProxyInstance(xpcomException.getClassLoader(),
				new Class<?>[] { Host.loadClass(CORE, "org.mozilla.interfaces.nsISupports") }, (p, m, a) -> {
					throw (Throwable) xpcomException.getConstructor(String.class).newInstance("no error info");
				});
		Exception failure = new Exception("call failed");
		call(utils, "attachXPCOMException", failure, callee);
		// With no error info, failure gets no cause and keeps its own message.
		assertNull(failure.getCause());
		assertEquals("call failed", call(utils, "extractXpcomErrorMessage", failure, callee));
	}

	@Test
	void dataConsumersAreFoundThroughTheReaderAndConnectedToAProducer() throws Exception {
		// getName answers Timeline and every other method answers true.
		Object consumer = fake(SA, (m, a) -> m.equals("getName") ? "Timeline" : (Object) true, "IsaDataConsumer");
		// The factory hands out the same consumer for every creation.
		Object factory = fake("org.mozilla.xpcom", (m, a) -> consumer, "nsIFactory");
		morpho();
		Object registrar = call(call(Host.loadClass("org.mozilla.xpcom", "org.mozilla.xpcom.Mozilla"), "getInstance"),
				"getComponentRegistrar");
		String cid = "{5a3e43d0-8f50-4c2e-9b1e-3c2a9d0c6f11}";
		// Registered under a data-consumer contract ID and unregistered in finally, so later tests
		// do not see it.
		call(registrar, "registerFactory", cid, "Timeline", "@elnerix.com/fsl.components.sa.dataconsumer.timeline;1", factory);
		try {
			Class<?> utils = sa("com.elnerix.morpho.sa.MorphoUtils");
			// The expected 1L means this list's size comes back as a long.
			assertEquals(1L, call(call(utils, "getDataConsumers"), "size"));
			// Lookup ignores case: TIMELINE finds the consumer named Timeline.
			assertEquals(consumer, call(utils, "getDataConsumerByName", "TIMELINE"));
			assertNull(call(utils, "getDataConsumerByName", "Profile"));

			List<Object> attached = new ArrayList<Object>();
			// A one-element array, so the lambda sees the later change to false.
			boolean[] accepts = { true };
			// attach records its argument, canConnect answers accepts[0], and any other method
			// answers "trace".
			Object producer = fake(SA, (m, a) -> {
				if (m.equals("attach")) {
					attached.add(a[0]);
				}
				return m.equals("canConnect") ? accepts[0] : "trace";
			}, "IsaDataProducer");
			assertEquals(true, call(utils, "connectConsumerToProducer", producer, consumer));
			assertEquals(List.of(consumer), attached);
			accepts[0] = false;
			// A refused connection answers false and must not call attach, so the list keeps its
			// single entry.
			assertEquals(false, call(utils, "connectConsumerToProducer", producer, consumer));
			assertEquals(1, attached.size());
		} finally {
			call(registrar, "unregisterFactory", cid, factory);
		}
	}

	@Test
	void jythonHoldersAndMessages() throws Exception {
		Class<?> jython = sa("com.elnerix.morpho.sa.jython.JythonUtils");
		// Each getter must answer a new one-element array whose element is an empty array.
		for (String holder : new String[] { "Byte", "Long", "Int", "Double", "Float", "Char", "String", "Short" }) {
			Object h = call(jython, "get" + holder + "ArrayResultHolder");
			assertEquals(1, Array.getLength(h));
			assertEquals(0, Array.getLength(Array.get(h, 0)));
			assertFalse(h == call(jython, "get" + holder + "ArrayResultHolder"));
		}
		Class<?> messages = sa("com.elnerix.morpho.sa.MorphoMessages");
		// Static message fields are read by reflection; these two are the job name and the error
		// text used in the tests above.
		assertEquals("Starting the debugger engine", messages.getField("DEStarter_0").get(null));
		assertEquals("The debugger engine could not be started.", messages.getField("DEStarter_error").get(null));
	}
}
