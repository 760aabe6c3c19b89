package example;

import java.io.File;
import java.util.Arrays;

import static host.Host.call;

import host.Host;

import org.osgi.framework.Bundle;

/**
 * Example: starts the plug-ins in their host, then does the part of the native XPCOM caller:
 * starts XPCOM through Morpho and gets the Software Analysis services by contract ID from the
 * Morpho registrar. The plug-ins' classes live in their bundles, so they are reached by name.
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

	public static void main(String[] args) throws Exception {
		int rc = 0;
		try {
			startHost();
			for (String bsn : new String[] { CORE, SA }) {
				Bundle b = Host.bundle(bsn);
				System.out.println(bsn + " " + Host.state(b));
			}
			Object morpho = morpho();
			Object registrar = call(morpho, "getRegistrar");
			System.out.println("XPCOM started: " + call(morpho.getClass(), "isInitialized"));
			System.out.println("DE starter service: " + call(registrar, "getServiceByContractID", DESTARTER, DESTARTER_IID));
			System.out.println("launch-config vector service: " + call(registrar, "getServiceByContractID", VECTOR, VECTOR_IID));
			Host.stop();
		} catch (Throwable e) {
			e.printStackTrace();
			rc = 1;
		}
		System.exit(rc);
	}
}
