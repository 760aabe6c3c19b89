/*
 * Tests the core and SA bundles inside the OSGi host. It covers the core plug-in's writes to the
 * Eclipse log, the XPCOM wrapper going down and up with a stop and start of the core bundle, the
 * SA services appearing and disappearing with XPCOM, and an already published debugger-engine IOR
 * being forwarded when the SA bundle starts. Bundle classes are reached through Host.loadClass and
 * Host.call, because they are not on the test's class path.
 */
package example;

import static example.SoftwareAnalysisExample.CORE;
import static example.SoftwareAnalysisExample.DESTARTER;
import static example.SoftwareAnalysisExample.DESTARTER_IID;
import static example.SoftwareAnalysisExample.SA;
import static example.SoftwareAnalysisExample.VECTOR;
import static example.SoftwareAnalysisExample.VECTOR_IID;
import static example.SoftwareAnalysisExample.corbaManager;
import static example.SoftwareAnalysisExample.deapiManager;
import static example.SoftwareAnalysisExample.morpho;
import static host.Host.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import host.Host;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

/** The core and SA plug-ins in their host: start, logging, the SA services, XPCOM start and shutdown. */
class PluginsInHostTest {

	@BeforeAll
	static void boot() throws Exception {
		SoftwareAnalysisExample.startHost();
	}

	@Test
	void corePluginLogsToEclipseSetsUpLoggersAndShutsMorphoDownOnStop() throws Exception {
		Bundle core = Host.bundle(CORE);
		assertEquals("ACTIVE", Host.state(core));
		Class<?> plugin = core.loadClass("com.elnerix.morpho.core.eclipse.MorphoComponentsPlugin");
		call(plugin, "logError", plugin, "core logged error", new IllegalStateException("core cause"));
		// The log path is the one Host sets as osgi.logfile under its run folder.
		String log = Files.readString(new File(Host.runDir(), "ws/.metadata/.log").toPath());
		assertTrue(log.contains("core logged error") && log.contains("core cause"), log);

		Class<?> morpho = core.loadClass("com.elnerix.morpho.core.Morpho");
		// Called only to bring the wrapper up before isInitialized is read.
		morpho();
		assertEquals(true, call(morpho, "isInitialized"));
		Class<?> logManager = core.loadClass("org.apache.log4j.LogManager");
		// Stopping the core bundle must end the wrapper. The log4j configuration is then reset, so
		// the console appender found after restart must have been set up again by the start.
		core.stop();
		assertEquals(false, call(morpho, "isInitialized"));
		call(logManager, "resetConfiguration");
		core.start();
		assertNotNull(call(call(logManager, "getRootLogger"), "getAppender", "console"));
	}

	@Test
	void saServicesAreRegisteredWhenXPCOMStartsAndGoneWhenItStops() throws Exception {
		assertEquals("ACTIVE", Host.state(Host.bundle(SA)));
		Object morpho = morpho();
		Object registrar = call(morpho, "getRegistrar");
		assertNotNull(call(registrar, "getServiceByContractID", DESTARTER, DESTARTER_IID));
		assertNotNull(call(registrar, "getServiceByContractID", VECTOR, VECTOR_IID));
		call(morpho, "shutdown");
		// The registrar obtained before the shutdown now throws instead of answering.
		assertThrows(RuntimeException.class, () -> call(registrar, "getServiceByContractID", VECTOR, VECTOR_IID));
	}

	@Test
	void saStartForwardsAnIorAlreadyPublished() throws Exception {
		Object deapi = deapiManager();
		Class<?> corba = corbaManager();
		// The cast makes null a single argument rather than a null varargs array.
		call(corba, "init", (Object) null);
		try {
			String ior = (String) call(deapi, "getDeIor");
			assertTrue(ior.startsWith("IOR:"), ior);
			// Overwritten with "none", so the final assertion proves the SA restart put the
			// published IOR back.
			call(deapi, "setDeIor", "none");
			Bundle sa = Host.bundle(SA);
			sa.stop();
			sa.start();
			assertNotNull(call(call(sa.loadClass("com.elnerix.morpho.sa.eclipse.Activator"), "getDefault"), "getIorListener"));
			assertEquals(ior, call(deapi, "getDeIor"));
		} finally {
			// The engine is shut down even when an assertion fails.
			call(corba, "shutdown");
		}
	}

	@Test
	void xpcomStartsFromTheCoreBundlesBinDirAndStartsAgainAfterShutdown() throws Exception {
		// With no dir_xul property set, the GreD location checked below cannot have come from it.
		assertEquals(null, System.getProperty("dir_xul"));
		morpho();
		Object registry = call(call(Host.loadClass("org.mozilla.xpcom", "org.mozilla.xpcom.Mozilla"), "getInstance"),
				"getComponentRegistrar");
		// The one-element boolean array is the out parameter of the directory provider's getFile.
		File gre = (File) call(call(registry, "getLocationProvider"), "getFile", "GreD", new boolean[1]);
		assertTrue(new File(gre, "README.txt").isFile() && gre.getPath().endsWith("xpcom/bin"), gre.getPath());
		call(morpho(), "shutdown");
		assertEquals(false, call(Host.loadClass(CORE, "com.elnerix.morpho.core.Morpho"), "isInitialized"));
		// morpho() after the shutdown starts XPCOM again, and the starter service is registered
		// anew.
		assertNotNull(call(call(morpho(), "getRegistrar"), "getServiceByContractID", DESTARTER, DESTARTER_IID));
	}
}
