package example;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static host.Host.call;

import host.Host;

/**
 * Example: starts the plug-ins in their host and creates launch configurations, then does the
 * part of the native XPCOM caller: starts XPCOM through Morpho, gets the Software Analysis
 * services by contract ID from the Morpho registrar, prints what the launch-config readers answer,
 * starts the debugger engine and runs a line of Python through ScriptEngineProxy. The plug-ins' classes live in their bundles, so they are reached by name.
 * Run from the example folder (the bundles are in target/bundles).
 */
public class SoftwareAnalysisExample {

	public static final String CORE = "com.elnerix.morpho.core";
	public static final String SA = "elnerixSoftwareAnalysis";
	public static final String DESTARTER = "@elnerix.com/fsl.components.sa.destarter;1";
	public static final String DESTARTER_IID = "{63996eee-5fc9-470d-a4fd-96f57a8e15bd}";
	public static final String VECTOR = "@elnerix.com/fsl.components.sa.launchconfig.vector;1";
	public static final String VECTOR_IID = "{1ce232c7-e8c2-40bb-9314-b804659ca63c}";

	/** Starts the host with the project's bundles and Jython (used by the script engine). */
	public static void startHost() throws Exception {
		// Jython runs from a bundle, away from its jar's Python library: no site module, no package cache
		System.setProperty("python.import.site", "false");
		System.setProperty("python.cachedir.skip", "true");
		File[] bundles = new File("target/bundles").listFiles();
		Arrays.sort(bundles);
		bundles = Arrays.copyOf(bundles, bundles.length + 1);
		bundles[bundles.length - 1] = Host.onClassPath("jython-standalone-");
		Host.start(bundles);
	}

	/** The debugger stand-in's launch type. */
	public static final String LAUNCH_TYPE = "com.elnerix.cdt.debug.cw.launchType";

	public static Object launchManager() throws Exception {
		return call(call(Host.loadClass("org.eclipse.debug.core", "org.eclipse.debug.core.DebugPlugin"), "getDefault"),
				"getLaunchManager");
	}

	/** Saves a launch configuration of the debugger's type with the attributes given as key, value. */
	public static Object createLaunchConfig(String name, Object... attributes) throws Exception {
		Object copy = call(call(launchManager(), "getLaunchConfigurationType", LAUNCH_TYPE), "newInstance", null, name);
		for (int i = 0; i < attributes.length; i += 2) {
			call(copy, "setAttribute", attributes[i], attributes[i + 1]);
		}
		return call(copy, "doSave");
	}

	/** Morpho.getInstance(): starts XPCOM on first use. */
	public static Object morpho() throws Exception {
		return call(Host.loadClass(CORE, "com.elnerix.morpho.core.Morpho"), "getInstance");
	}

	/** The SA's deapi manager service, from the Morpho registrar. */
	public static Object deapiManager() throws Exception {
		return call(call(morpho(), "getRegistrar"), "getServiceByContractID",
				"@elnerix.com/fsl.components.sa.deapi.manager;1", "{b066f509-2a19-486d-bce2-5ac94c37aaf3}");
	}

	/** The debugger stand-in's CWCorbaMgr. */
	public static Class<?> corbaManager() throws Exception {
		return Host.loadClass("com.elnerix.cdt.debug.cw", "com.elnerix.cdt.debug.cw.CWCorbaMgr");
	}

	static final String CW = "com.elnerix.cdt.debug.cw.";
	static final String SH = CW + "CW_SHADOWED_PREF.";
	static final String DCD = CW + "core.settings.DebuggerCommonData.";
	static final String GTAP = "Gigabit Tap Remote Connection";
	static final String UTAP = "USB TAP Remote Connection";
	static final String GROUP = "org.eclipse.cdt.launch.launchGroup.";

	/** What the example prints of each launch configuration: a sub-config getter, then its readers. */
	static final String[][] READERS = {
			{ "getCCSLaunchConfig", "getConnectionType", "getDebugConnectionType", "getDebugCommandConverterPrefix",
					"getAuroraCommandConverterPrefix", "getAuroraDataRate", "getTapIPAddressOrHostname",
					"getCCSServerIPAddressOrHostname", "getCCSPort", "getUtapSerialNo" },
			{ "getSystemLaunchConfig", "getSystemType", "getSystemCoreSelected" },
			{ "getSMPLaunchConfig", "isSMPEnabled" },
			{ "getTraceLaunchConfig", "isTraceEnabled", "getTraceConfigName" },
			{ "getGeneralLaunchConfig", "getProjectName", "getApplicationName" } };

	public static void main(String[] args) throws Exception {
		int rc = 0;
		try {
			startHost();
			for (String bsn : new String[] { CORE, SA }) {
				System.out.println(bsn + " " + Host.state(Host.bundle(bsn)));
			}
			createLaunchConfig("Board A", DCD + "Connection Type", "com.elnerix.CCS", DCD + "Connection Type CW Panel", GTAP,
					SH + GTAP + ".debugInterface", 2, SH + GTAP + ".hasAurora", true, SH + GTAP + ".auroraDataRate", 3125,
					SH + GTAP + ".auroraType", 1, SH + GTAP + ".auroraTransmitLanes", 2, SH + GTAP + ".auroraReceiveLanes", 1,
					SH + GTAP + ".hostname", "gtap-17", DCD + "Processor Attr Name", CW + "processor", CW + "processor", "B4860",
					SH + "Embedded Initialization.coreIndex", 1, CW + "CoreNameList", List.of("e6500-0", "e6500-1"),
					SH + "Embedded Initialization.smp", true, CW + "SMPCores", List.of("0", "1"),
					"com.elnerix.sa.launch.ui.ENABLE_ANALYSIS", true, "com.elnerix.sa.launch.ui.CONFIG_NAME", "program trace",
					"org.eclipse.cdt.launch.PROJECT_ATTR", "board-a", "org.eclipse.cdt.launch.PROGRAM_NAME", "Debug/a.elf");
			createLaunchConfig("Board B", DCD + "Connection Type CW Panel", UTAP, SH + UTAP + ".useDefaultSerialNo", false,
					SH + UTAP + ".serialNo", "U42", SH + "Embedded Initialization.systemType", "com.elnerix.P4080",
					"org.eclipse.cdt.launch.PROJECT_ATTR", "board-b");
			createLaunchConfig("Both boards", GROUP + "0.enabled", "true", GROUP + "0.name", "Board A", GROUP + "0.mode", "debug",
					GROUP + "0.action", "NONE", GROUP + "1.enabled", "true", GROUP + "1.name", "Board B", GROUP + "1.mode", "debug",
					GROUP + "1.action", "NONE");

			// from here on, the part of the native XPCOM caller
			Object morpho = morpho();
			Object registrar = call(morpho, "getRegistrar");
			System.out.println("XPCOM started: " + call(morpho.getClass(), "isInitialized"));
			Object vector = call(registrar, "getServiceByContractID", VECTOR, VECTOR_IID);
			System.out.println("DE starter service: " + call(registrar, "getServiceByContractID", DESTARTER, DESTARTER_IID));
			System.out.println("launch-config vector service: " + vector);
			int size = (Integer) call(vector, "size");
			for (int i = 0; i < size; i++) {
				Object config = call(vector, "get", i);
				System.out.println("launch configuration " + call(config, "getName") + " (" + call(config, "getType")
						+ ", launched " + call(config, "isLaunched") + ")");
				for (String[] reader : READERS) {
					Object sub = call(config, reader[0]);
					StringBuilder line = new StringBuilder("  " + reader[0].substring(3) + ":");
					for (int j = 1; j < reader.length; j++) {
						line.append(" " + reader[j].replaceFirst("^(get|is)", "") + "=" + call(sub, reader[j]));
					}
					System.out.println(line);
				}
				Object cores = call(call(config, "getSystemLaunchConfig"), "getSystemCoreNames");
				Object smpCores = call(call(config, "getSMPLaunchConfig"), "getSMPCoreNames");
				System.out.println("  cores: " + list(cores) + " SMP cores: " + list(smpCores));
				Object group = call(config, "getLaunchGroupConfig");
				for (int j = 0; j < (Integer) call(group, "size"); j++) {
					Object member = call(group, "get", j);
					System.out.println("  group member " + j + ": " + call(member, "getName") + " mode=" + call(member, "getMode")
							+ " enabled=" + call(member, "getEnabled") + " action=" + call(member, "getAction"));
				}
			}

			Object deapi = deapiManager();
			call(call(registrar, "getServiceByContractID", DESTARTER, DESTARTER_IID), "start");
			System.out.println("DE started; the deapi manager received " + call(deapi, "getDeIor"));

			Object python = Host.loadClass(CORE, "com.elnerix.morpho.core.ScriptEngineProxy").getConstructor(String.class)
					.newInstance("@coremorpho.elnerix.com/fsl.components.core.scriptengine.python;1");
			call(python, "init");
			call(python, "setAsynchronous", false);
			call(python, "executeText", "print 'Python says', 6 * 7");
			call(python, "close");
			call(corbaManager(), "shutdown");
			// XPCOM stops on the thread that started it; then the plug-ins stop with the host
			call(morpho, "shutdown");
			System.out.println("XPCOM started: " + call(morpho.getClass(), "isInitialized"));
			Host.stop();
		} catch (Throwable e) {
			e.printStackTrace();
			rc = 1;
		}
		System.exit(rc);
	}

	/** The names of an IsaSystemCoreNames or IsaSMPCoreNames. */
	static List<Object> list(Object names) throws Exception {
		List<Object> result = new ArrayList<Object>();
		for (int i = 0; i < (Integer) call(names, "size"); i++) {
			result.add(call(names, "get", i));
		}
		return result;
	}
}
