/*
 * Tests the launch-configuration vector that callers reach through the XPCOM registrar, along with
 * its per-area readers. Each test first creates configurations with
 * SoftwareAnalysisExample.createLaunchConfig, passing a name and then attribute keys alternating
 * with values. It then finds the matching reader in a freshly created vector with launchConfig and
 * checks the sub-readers' getters by reflection through Host.call. Lookups go by name, so each
 * test uses names of its own (s3, s4-jtag, empty, ...) and never picks up another test's
 * configuration in the shared host.
 */
package example;

import static example.SoftwareAnalysisExample.CW;
import static example.SoftwareAnalysisExample.DCD;
import static example.SoftwareAnalysisExample.GROUP;
import static example.SoftwareAnalysisExample.GTAP;
import static example.SoftwareAnalysisExample.SH;
import static example.SoftwareAnalysisExample.UTAP;
import static example.SoftwareAnalysisExample.VECTOR;
import static example.SoftwareAnalysisExample.VECTOR_IID;
import static example.SoftwareAnalysisExample.morpho;
import static host.Host.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import host.Host;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The launch-config vector and readers, as the XPCOM caller gets them. */
class LaunchConfigReadersTest {

	/**
	 * Runs once before the class's tests; every test reaches the bundles only through the host
	 * started here.
	 */
	@BeforeAll
	static void boot() throws Exception {
		SoftwareAnalysisExample.startHost();
	}

	/** The reader of the configuration name, from a new launch-config vector. */
	static Object launchConfig(String name) throws Exception {
		// A new instance is created by contract ID on each lookup, so the vector is built after
		// the test's own createLaunchConfig calls.
		Object vector = call(call(morpho(), "getRegistrar"), "createInstanceByContractID", VECTOR, null, VECTOR_IID);
		int size = (Integer) call(vector, "size");
		// Asking for the index one past the end must answer null rather than throw.
		assertNull(call(vector, "get", size));
		// Scans by getName in vector order, so with a duplicate name the earliest entry is
		// returned.
		for (int i = 0; i < size; i++) {
			Object config = call(vector, "get", i);
			if (name.equals(call(config, "getName"))) {
				return config;
			}
		}
		// Fails the calling test when no entry carries the name.
		throw new AssertionError("not in the vector: " + name);
	}

	@Test
	void vectorListsTheLaunchConfigurationsWithNameTypeAndLaunchState() throws Exception {
		// The configuration object is kept because a Launch is built on it below; SH + "x" with
		// "y" gives it a single attribute.
		Object configuration = SoftwareAnalysisExample.createLaunchConfig("s3", SH + "x", "y");
		Object config = launchConfig("s3");
		assertEquals(SoftwareAnalysisExample.LAUNCH_TYPE, call(config, "getType"));
		assertEquals(false, call(config, "isLaunched"));
		Object manager = SoftwareAnalysisExample.launchManager();
		// Loads Launch as the debug core bundle sees it and takes its first public constructor,
		// which is called as (configuration, mode, null).
		Constructor<?> newLaunch = Host.loadClass("org.eclipse.debug.core", "org.eclipse.debug.core.Launch").getConstructors()[0];
		Object launch = newLaunch.newInstance(configuration, "debug", null);
		// A launch with a null configuration is registered first, so isLaunched must look for a
		// launch of this configuration instead of answering true for any launch.
		Object withoutConfiguration = newLaunch.newInstance(null, "run", null);
		call(manager, "addLaunch", withoutConfiguration);
		try {
			assertEquals(false, call(config, "isLaunched"));
			call(manager, "addLaunch", launch);
			// The answer turns true only once a launch built on this configuration is in the
			// manager.
			assertEquals(true, call(config, "isLaunched"));
		} finally {
			// Both launches are removed even when an assertion fails, so later tests see the
			// manager without them.
			call(manager, "removeLaunch", launch);
			call(manager, "removeLaunch", withoutConfiguration);
		}
		// Each of the six sub-reader getters must answer an object; the getter name serves as the
		// assertion message.
		for (String sub : Arrays.asList("getSystemLaunchConfig", "getSMPLaunchConfig", "getCCSLaunchConfig",
				"getTraceLaunchConfig", "getGeneralLaunchConfig", "getLaunchGroupConfig")) {
			assertNotNull(call(config, sub), sub);
		}
	}

	@Test
	void ccsConfigGivesTheConverterPrefixesOfAGigabitTapAuroraConnection() throws Exception {
		// GTAP panel with debugInterface 2 and aurora on at rate 3125, type 1, 2 transmit lanes
		// and 1 receive lane, plus a tap host name and a remote server with its address, port and
		// executable name.
		SoftwareAnalysisExample.createLaunchConfig("s4", DCD + "Connection Type", "a.b.CCS",
				DCD + "Connection Type CW Panel", GTAP, SH + GTAP + ".debugInterface", 2, SH + GTAP + ".hasAurora", true,
				SH + GTAP + ".auroraDataRate", 3125, SH + GTAP + ".auroraType", 1, SH + GTAP + ".auroraTransmitLanes", 2,
				SH + GTAP + ".auroraReceiveLanes", 1, SH + GTAP + ".hostname", "tap1", SH + GTAP + ".useRemoteCCS", true,
				SH + GTAP + ".CCSIPAddress", "ccs-host", SH + GTAP + ".CCSPortNumber", "41475",
				SH + GTAP + ".specifyCCSExe", true, SH + GTAP + ".CCSExeName", "ccs.exe");
		Object ccs = call(launchConfig("s4"), "getCCSLaunchConfig");
		assertEquals("CCS", call(ccs, "getConnectionType"));
		assertEquals("aurora", call(ccs, "getDebugConnectionType"));
		// The expected prefix carries the panel, the connection type and the lane counts: 2
		// transmit and 1 receive lanes appear as x2x1, giving gtap:aurora:x2x1:.
		assertEquals("gtap:aurora:x2x1:", call(ccs, "getDebugCommandConverterPrefix"));
		assertEquals("gtap:aurora:x2x1:", call(ccs, "getAuroraCommandConverterPrefix"));
		// The port is expected back as the string "41475", just as it was stored.
		assertEquals(3125, call(ccs, "getAuroraDataRate"));
		assertEquals("tap1", call(ccs, "getTapIPAddressOrHostname"));
		assertEquals("ccs-host", call(ccs, "getCCSServerIPAddressOrHostname"));
		assertEquals("41475", call(ccs, "getCCSPort"));
		assertEquals("ccs.exe", call(ccs, "getCCSExeName"));
	}

	@Test
	void eachConnectionPanelHasItsPrefix() throws Exception {
		// On the same GTAP panel, debugInterface 1 is expected to give the jtag prefix with
		// interface 1 and no aurora prefix.
		SoftwareAnalysisExample.createLaunchConfig("s4-jtag", DCD + "Connection Type CW Panel", GTAP,
				SH + GTAP + ".debugInterface", 1);
		// With useDefaultSerialNo false the UTAP panel takes serialNo U123; a hostname attribute
		// is set under the UTAP key too.
		SoftwareAnalysisExample.createLaunchConfig("s4-utap", DCD + "Connection Type CW Panel", UTAP,
				SH + UTAP + ".useDefaultSerialNo", false, SH + UTAP + ".serialNo", "U123", SH + UTAP + ".hostname", "ignored");
		SoftwareAnalysisExample.createLaunchConfig("s4-powertap", DCD + "Connection Type CW Panel", "PowerTap Remote Connection");
		Object jtag = call(launchConfig("s4-jtag"), "getCCSLaunchConfig");
		assertEquals("gtap:jtag:1:", call(jtag, "getDebugCommandConverterPrefix"));
		assertEquals("unsupported", call(jtag, "getAuroraCommandConverterPrefix"));
		Object usb = call(launchConfig("s4-utap"), "getCCSLaunchConfig");
		assertEquals("utap:", call(usb, "getDebugCommandConverterPrefix"));
		assertEquals("U123", call(usb, "getUtapSerialNo"));
		// The USB tap still answers an empty host name, although a hostname attribute exists for
		// its panel.
		assertEquals("", call(usb, "getTapIPAddressOrHostname"));
		assertEquals("unsupported", call(usb, "getDebugConnectionType"));
		// A panel with no further attributes still yields its own prefix.
		assertEquals("powertap:", call(call(launchConfig("s4-powertap"), "getCCSLaunchConfig"), "getDebugCommandConverterPrefix"));
	}

	@Test
	void missingAttributesGiveTheDefaults() throws Exception {
		// A configuration with a name only, so every getter below must fall back to its default.
		SoftwareAnalysisExample.createLaunchConfig("empty");
		Object config = launchConfig("empty");
		Object ccs = call(config, "getCCSLaunchConfig");
		assertEquals("unsupported", call(ccs, "getDebugCommandConverterPrefix"));
		// The server address defaults to the loopback address, while the missing connection type
		// is an empty string.
		assertEquals("127.0.0.1", call(ccs, "getCCSServerIPAddressOrHostname"));
		assertEquals("", call(ccs, "getConnectionType"));
		assertEquals(false, call(ccs, "isCCSExeSpecified"));
		Object system = call(config, "getSystemLaunchConfig");
		assertEquals("", call(system, "getSystemType"));
		// -1 stands for no selected core, since 0 would be a valid core index.
		assertEquals(-1, call(system, "getSystemCoreSelected"));
		assertEquals(0, call(call(system, "getSystemCoreNames"), "size"));
		// Reading index 0 of the empty core-name list answers an empty string, not null or an
		// exception.
		assertEquals("", call(call(system, "getSystemCoreNames"), "get", 0));
		assertEquals(false, call(call(config, "getSMPLaunchConfig"), "isSMPEnabled"));
		assertEquals("", call(call(config, "getTraceLaunchConfig"), "getTraceConfigName"));
		assertEquals("", call(call(config, "getGeneralLaunchConfig"), "getProjectName"));
		assertEquals(0, call(call(config, "getLaunchGroupConfig"), "size"));
	}

	@Test
	void systemAndSmpConfigsGiveTypeCoreAndCoreNames() throws Exception {
		// Processor Attr Name names the CW processor attribute, and that attribute's value B4860
		// is expected as the system type; coreIndex 2 is the selected core.
		SoftwareAnalysisExample.createLaunchConfig("s5", DCD + "Processor Attr Name", CW + "processor",
				CW + "processor", "B4860", SH + "Embedded Initialization.coreIndex", 2,
				CW + "CoreNameList", Arrays.asList("core0", "core1", "core2"), SH + "Embedded Initialization.smp", true,
				CW + "SMPCores", Arrays.asList("0", "1"));
		// Without that indirection the type comes from systemType: x.y.P4080 is expected as P4080.
		SoftwareAnalysisExample.createLaunchConfig("s5-fallback", SH + "Embedded Initialization.systemType", "x.y.P4080");
		Object config = launchConfig("s5");
		Object system = call(config, "getSystemLaunchConfig");
		assertEquals("B4860", call(system, "getSystemType"));
		assertEquals(2, call(system, "getSystemCoreSelected"));
		Object cores = call(system, "getSystemCoreNames");
		assertEquals(3, call(cores, "size"));
		assertEquals("core2", call(cores, "get", 2));
		Object smp = call(config, "getSMPLaunchConfig");
		assertEquals(true, call(smp, "isSMPEnabled"));
		assertEquals("1", call(call(smp, "getSMPCoreNames"), "get", 1));
		// Index 2 of the two-entry SMP list answers "" in the same way as the empty core list
		// above.
		assertEquals("", call(call(smp, "getSMPCoreNames"), "get", 2));
		assertEquals("P4080", call(call(launchConfig("s5-fallback"), "getSystemLaunchConfig"), "getSystemType"));
	}

	@Test
	void traceAndGeneralConfigs() throws Exception {
		// Trace attributes under the analysis launch keys and the CDT project and program keys,
		// read back by the trace and general readers.
		SoftwareAnalysisExample.createLaunchConfig("s6", "com.elnerix.sa.launch.ui.ENABLE_ANALYSIS", true,
				"com.elnerix.sa.launch.ui.CONFIG_NAME", "trace-1", "org.eclipse.cdt.launch.PROJECT_ATTR", "proj",
				"org.eclipse.cdt.launch.PROGRAM_NAME", "Debug/app.elf");
		Object config = launchConfig("s6");
		Object trace = call(config, "getTraceLaunchConfig");
		assertEquals(true, call(trace, "isTraceEnabled"));
		assertEquals("trace-1", call(trace, "getTraceConfigName"));
		Object general = call(config, "getGeneralLaunchConfig");
		assertEquals("proj", call(general, "getProjectName"));
		assertEquals("Debug/app.elf", call(general, "getApplicationName"));
	}

	@Test
	void launchGroupListsItsMembers() throws Exception {
		// Group members are numbered keys under GROUP, an index and then a field (enabled, name,
		// mode, action); all values, enabled included, are stored and read as strings.
		SoftwareAnalysisExample.createLaunchConfig("s7", GROUP + "0.enabled", "true", GROUP + "0.name", "s6",
				GROUP + "0.mode", "debug", GROUP + "0.action", "NONE", GROUP + "1.enabled", "false", GROUP + "1.name", "s5",
				GROUP + "1.mode", "run", GROUP + "1.action", "DELAY");
		Object group = call(launchConfig("s7"), "getLaunchGroupConfig");
		assertEquals(2, call(group, "size"));
		Object member = call(group, "get", 1);
		assertEquals("false", call(member, "getEnabled"));
		assertEquals("s5", call(member, "getName"));
		assertEquals("run", call(member, "getMode"));
		assertEquals("DELAY", call(member, "getAction"));
		// Past the last member the group answers null, unlike the core-name lists, which answer
		// "".
		assertNull(call(group, "get", 2));
		// Four attributes that are not group keys must not count as members, so the group stays
		// empty.
		SoftwareAnalysisExample.createLaunchConfig("s7-no-group", SH + "a", "1", SH + "b", "2", SH + "c", "3", SH + "d", "4");
		assertEquals(0, call(call(launchConfig("s7-no-group"), "getLaunchGroupConfig"), "size"));
	}
}
