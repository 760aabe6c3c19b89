/*
 * Runs an OSGi framework, found through ServiceLoader, inside the test JVM. It installs the
 * platform jars listed in the bundles.txt resource, then any project bundles passed to start.
 * startPlatform runs once per framework: it empties the run folder, points storage, workspace,
 * user area and log into it, installs and resolves the platform bundles, and starts the eager list
 * before the rest under their activation policy. install chooses between a folder install, an
 * unpacked jar, an OSGi jar and a generated manifest. call and accepts let tests invoke bundle
 * methods without seeing bundle classes at compile time. The static framework and installed set
 * are shared by all callers and reset only by stop.
 */
package host;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * The plug-ins' host: starts Equinox in this JVM with the Eclipse bundles of the build (the list
 * host/bundles.txt, written by Maven) and the project's bundles, the way Eclipse starts them.
 * One framework per JVM; start() again installs and starts bundles not yet installed.
 */
public final class Host {

	/**
	 * Started in this order right after resolution, before any other platform bundle.
	 */
	private static final String[] EAGER = { "org.apache.felix.scr", "org.eclipse.equinox.common",
			"org.eclipse.equinox.registry", "org.eclipse.core.runtime" };

	/**
	 * Null until the first start and again after stop.
	 */
	private static Framework framework;
	private static File runDir;
	/**
	 * Absolute project-bundle files already installed; platform jars are not recorded here.
	 */
	private static final Set<File> installed = new HashSet<File>();

	private Host() {
	}

	/** Starts the framework (once), then installs and starts the given bundle jars or folders. */
	public static synchronized Framework start(File... projectBundles) throws Exception {
		if (framework == null) {
			startPlatform();
		}
		BundleContext bc = framework.getBundleContext();
		List<Bundle> added = new ArrayList<Bundle>();
		for (File f : projectBundles) {
			// add answers false for a file installed before, so a repeated start skips it and only
			// new bundles are resolved and started.
			if (installed.add(f.getAbsoluteFile())) {
				added.add(install(bc, f));
			}
		}
		// New bundles are resolved together so they can wire to each other before any of them
		// starts.
		framework.adapt(FrameworkWiring.class).resolveBundles(added);
		for (Bundle b : added) {
			// Fragments cannot be started; they attach to their host when it resolves.
			if (!isFragment(b)) {
				b.start();
			}
		}
		return framework;
	}

	private static void startPlatform() throws Exception {
		// The host.dir property, or target/host relative to the working folder.
		runDir = new File(System.getProperty("host.dir", "target/host")).getAbsoluteFile();
		if (runDir.exists()) {
			try (Stream<java.nio.file.Path> s = Files.walk(runDir.toPath())) {
				// Reverse order deletes children before their folders, since File.delete fails on
				// a non-empty folder.
				s.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
		Map<String, String> cfg = new HashMap<String, String>();
		cfg.put(Constants.FRAMEWORK_STORAGE, new File(runDir, "fw").getPath());
		cfg.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		cfg.put("osgi.instance.area", new File(runDir, "ws").toURI().toString());
		cfg.put("osgi.user.area", new File(runDir, "user").toURI().toString());
		cfg.put("osgi.compatibility.bootdelegation", "true");
		cfg.put("osgi.logfile", new File(runDir, "ws/.metadata/.log").getPath());
		// Copies log entries to the console as well as to the log file.
		cfg.put("eclipse.consoleLog", "true");
		// Takes the first FrameworkFactory on the class path.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(cfg);
		framework.init();
		framework.start();
		BundleContext bc = framework.getBundleContext();
		List<Bundle> all = new ArrayList<Bundle>();
		for (String path : platformJars()) {
			// The framework's own jar already runs as the system bundle, so it is not installed
			// again.
			if (!new File(path).getName().startsWith("org.eclipse.osgi-")) {
				all.add(install(bc, new File(path)));
			}
		}
		framework.adapt(FrameworkWiring.class).resolveBundles(all);
		for (String bsn : EAGER) {
			// bundle answers null for an uninstalled name, so a missing eager bundle ends the
			// start with a NullPointerException.
			bundle(bsn).start();
		}
		for (Bundle b : all) {
			// Skips the eager bundles already active. START_ACTIVATION_POLICY lets lazy bundles
			// wait for their first class load, and a failing bundle is only reported.
			if (!isFragment(b) && b.getState() != Bundle.ACTIVE) {
				try {
					b.start(Bundle.START_ACTIVATION_POLICY);
				} catch (Exception e) {
					System.err.println("[host] " + b.getSymbolicName() + " not started: " + e.getMessage());
				}
			}
		}
		try {
			// SWT code runs on the thread that created the Display: the one starting the host
			loadClass("org.eclipse.swt", "org.eclipse.swt.widgets.Display").getMethod("getDefault").invoke(null);
		} catch (Throwable e) {
			System.err.println("[host] no SWT Display: " + e);
		}
	}

	private static List<String> platformJars() throws IOException {
		try (InputStream in = Host.class.getResourceAsStream("bundles.txt")) {
			// The resource holds paths joined by the path separator; trim drops the trailing
			// newline before the split.
			return Arrays.asList(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim().split(File.pathSeparator));
		}
	}

	private static String location(File f) {
		// A reference: location makes the framework use the file or folder in place instead of
		// copying it.
		return "reference:" + f.getAbsoluteFile().toURI();
	}

	private static Bundle install(BundleContext bc, File f) throws Exception {
		if (f.isDirectory()) {
			return bc.installBundle(location(f));
		}
		try (JarFile jar = new JarFile(f)) {
			Manifest m = jar.getManifest();
			Attributes a = m == null ? new Attributes() : m.getMainAttributes();
			if ("dir".equals(a.getValue("Eclipse-BundleShape"))) {
				// installed unpacked, as Eclipse does, so that its folders are on disk
				File dir = new File(runDir, "plugins/" + f.getName().replaceAll("\\.jar$", ""));
				for (JarEntry e : java.util.Collections.list(jar.entries())) {
					File out = new File(dir, e.getName());
					if (e.isDirectory()) {
						out.mkdirs();
					} else {
						out.getParentFile().mkdirs();
						try (InputStream in = jar.getInputStream(e)) {
							Files.copy(in, out.toPath());
						}
					}
				}
				return bc.installBundle(location(dir));
			}
			// Jars with a symbolic name are OSGi bundles and are installed by reference.
			if (a.getValue(Constants.BUNDLE_SYMBOLICNAME) != null) {
				return bc.installBundle(location(f));
			}
		}
		// Other jars get a generated manifest and are installed from the bytes; the wrapped:
		// location only names them.
		return bc.installBundle("wrapped:" + f.getAbsoluteFile().toURI(), new ByteArrayInputStream(wrap(f)));
	}

	/** A served jar without an OSGi manifest, as a bundle that exports all its packages. */
	private static byte[] wrap(File f) throws IOException {
		String base = f.getName().replaceAll("\\.jar$", "");
		// A name with no dash gives -1 and makes the substring below throw.
		int dash = base.lastIndexOf('-');
		String name = base.substring(0, dash).replaceFirst("^batik-", "org.apache.batik.");
		// Example: batik-css-1.14.jar gives name org.apache.batik.css and version 1.14, and x-2.1b
		// gives 2.1, since everything from the first non-digit, non-dot is cut. A trailing dot is
		// dropped, so 2.1. becomes 2.1.
		String version = base.substring(dash + 1).replaceAll("[^0-9.].*$", "").replaceAll("\\.$", "");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (JarFile jar = new JarFile(f)) {
			TreeSet<String> packages = new TreeSet<String>();
			for (JarEntry e : java.util.Collections.list(jar.entries())) {
				int slash = e.getName().lastIndexOf('/');
				// Only class files inside a package, outside META-INF, count; classes in the
				// default package have no slash and are skipped.
				if (e.getName().endsWith(".class") && slash > 0 && !e.getName().startsWith("META-INF/")) {
					// The TreeSet drops duplicate packages and sorts them; each is exported at the
					// jar's version.
					packages.add(e.getName().substring(0, slash).replace('/', '.') + ";version=" + version);
				}
			}
			Manifest m = new Manifest();
			Attributes a = m.getMainAttributes();
			a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
			a.putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
			a.putValue(Constants.BUNDLE_SYMBOLICNAME, name);
			a.putValue(Constants.BUNDLE_VERSION, version);
			// With no packages, Export-Package is left out rather than written empty.
			if (!packages.isEmpty()) {
				a.putValue(Constants.EXPORT_PACKAGE, String.join(",", packages));
			}
			// Lets the wrapped code load classes from any exported package at run time.
			a.putValue(Constants.DYNAMICIMPORT_PACKAGE, "*");
			try (JarOutputStream jo = new JarOutputStream(out, m)) {
				for (JarEntry e : java.util.Collections.list(jar.entries())) {
					// The old manifest is skipped because JarOutputStream has already written the
					// new one.
					if (!e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) {
						jo.putNextEntry(new JarEntry(e.getName()));
						try (InputStream in = jar.getInputStream(e)) {
							in.transferTo(jo);
						}
					}
				}
			}
		}
		return out.toByteArray();
	}

	private static boolean isFragment(Bundle b) {
		return b.getHeaders().get(Constants.FRAGMENT_HOST) != null;
	}

	/** The installed bundle with this symbolic name, or null. */
	public static Bundle bundle(String bsn) {
		// With several versions installed, the first in getBundles order is returned.
		for (Bundle b : framework.getBundleContext().getBundles()) {
			if (bsn.equals(b.getSymbolicName())) {
				return b;
			}
		}
		return null;
	}

	/** A class as the bundle bsn sees it. */
	public static Class<?> loadClass(String bsn, String className) throws ClassNotFoundException {
		// Throws a NullPointerException when no bundle has that name.
		return bundle(bsn).loadClass(className);
	}

	/**
	 * Calls the public method name on target (a Class for a static method) with args, the first
	 * method of that name whose parameters take them; the host's classes are not on the caller's
	 * class path.
	 */
	public static Object call(Object target, String name, Object... args) throws Exception {
		// A Class target means a static method, invoked with a null receiver.
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		// getMethods covers public methods, inherited ones included; the first match in its order
		// is used.
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
				// Needed for public methods declared in non-public classes, such as proxies or
				// bundle-private implementations, which invoke would otherwise refuse.
				m.setAccessible(true);
				try {
					return m.invoke(target instanceof Class ? null : target, args);
				} catch (java.lang.reflect.InvocationTargetException e) {
					// Unwraps checked and runtime causes so callers see the thrown exception
					// itself, as assertThrows in the tests expects; Errors stay wrapped.
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + name + "/" + args.length);
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		// The count must match exactly, so a varargs method must be given its array.
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			// Wraps primitive parameter types, so an Integer argument matches an int parameter. A
			// null argument passes for any parameter, and invoke rejects it for a primitive.
			Class<?> t = MethodType.methodType(types[i]).wrap().returnType();
			if (args[i] != null && !t.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	/** The jar on this JVM's class path whose file name starts with prefix, e.g. "stubs-xpcom-". */
	public static File onClassPath(String prefix) {
		// The first class-path entry whose file name starts with prefix.
		for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (new File(path).getName().startsWith(prefix)) {
				return new File(path);
			}
		}
		throw new IllegalArgumentException("not on the class path: " + prefix);
	}

	/** The host's folder: ws is the workspace, ws/.metadata/.log the Eclipse log. */
	public static File runDir() {
		// Null until the platform has started once.
		return runDir;
	}

	public static synchronized void stop() throws Exception {
		if (framework != null) {
			framework.stop();
			// Waits up to ten seconds, then clears the shared state so the next start boots a new
			// framework.
			framework.waitForStop(10000);
			framework = null;
			installed.clear();
		}
	}

	public static String state(Bundle b) {
		// Any other state, such as STOPPING or UNINSTALLED, is reported as INSTALLED.
		switch (b.getState()) {
		case Bundle.ACTIVE: return "ACTIVE";
		case Bundle.STARTING: return "STARTING";
		case Bundle.RESOLVED: return "RESOLVED";
		default: return "INSTALLED";
		}
	}
}
