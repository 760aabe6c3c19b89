package example;

import java.io.File;
import java.util.Arrays;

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

	/** Morpho.getInstance(): starts XPCOM on first use. */
	public static Object morpho() throws Exception {
		return Host.call(Host.loadClass(CORE, "com.elnerix.morpho.core.Morpho"), "getInstance");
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
			Object registrar = Host.call(morpho, "getRegistrar");
			System.out.println("XPCOM started: " + Host.call(morpho.getClass(), "isInitialized"));
			System.out.println("DE starter service: " + Host.call(registrar, "getServiceByContractID", DESTARTER, DESTARTER_IID));
			System.out.println("launch-config vector service: " + Host.call(registrar, "getServiceByContractID", VECTOR, VECTOR_IID));
			Host.stop();
		} catch (Throwable e) {
			e.printStackTrace();
			rc = 1;
		}
		System.exit(rc);
	}
}
