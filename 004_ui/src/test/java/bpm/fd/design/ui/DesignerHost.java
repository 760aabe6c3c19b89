package bpm.fd.design.ui;

import java.awt.Point;
import java.io.File;
import java.lang.reflect.Constructor;

import host.Host;

/**
 * Starts the host (Equinox) with the dashboard designer plug-in, the dashboard model stand-in and
 * the served jars the plug-in needs beside the host's own bundles, and reaches their classes, which
 * are not the ones on this class path.
 */
public final class DesignerHost {

	public static final String PLUGIN = "bpm.fd.design.ui";

	/** The component definitions' package, under bpm.fd.api.core.model. */
	public static final String DEF = "components.definition.";

	private static final String[] BUNDLES = { "stubs-fd-", "draw2d-", "batik-anim-", "batik-awt-util-",
			"batik-bridge-", "batik-codec-", "batik-dom-", "batik-ext-", "batik-gvt-", "batik-parser-",
			"batik-script-", "batik-svg-dom-", "batik-svggen-", "batik-transcoder-", "batik-xml-" };

	private DesignerHost() {
	}

	/** Starts the host with the plug-in, built in target/classes, and its bundles. */
	public static void start() throws Exception {
		File[] bundles = new File[BUNDLES.length + 1];
		for (int i = 0; i < BUNDLES.length; i++) {
			bundles[i] = Host.onClassPath(BUNDLES[i]);
		}
		bundles[BUNDLES.length] = new File("target/classes");
		Host.start(bundles);
	}

	/** A class of the plug-in, as the host loads it. */
	public static Class<?> pluginClass(String className) throws Exception {
		return Host.loadClass(PLUGIN, className);
	}

	/** A new dashboard model object: the class named under bpm.fd.api.core.model, built with args. */
	public static Object model(String className, Object... args) throws Exception {
		Class<?> c = Host.loadClass("bpm.fd.api.core", "bpm.fd.api.core.model." + className);
		for (Constructor<?> k : c.getConstructors()) {
			if (k.getParameterCount() == args.length) {
				return k.newInstance(args);
			}
		}
		throw new NoSuchMethodException(className);
	}

	/** The image of SvgUtility's preview of a chart nature, asked at width x height. */
	public static Object preview(Object nature, int width, int height) throws Exception {
		Class<?> svg = pluginClass("bpm.fd.design.ui.editor.figures.svg.SvgUtility");
		return Host.call(Host.call(svg, "createImage", nature, new Point(width, height)), "getImage");
	}

	/** The picture that the plug-in's image registry holds under name. */
	public static Object picture(String name) throws Exception {
		Object plugin = Host.call(pluginClass("bpm.fd.design.ui.Activator"), "getDefault");
		return Host.call(Host.call(plugin, "getImageRegistry"), "get", name);
	}

	/** The width and height of an SWT image. */
	public static String size(Object image) throws Exception {
		Object r = Host.call(image, "getBounds");
		return r.getClass().getField("width").get(r) + "x" + r.getClass().getField("height").get(r);
	}
}
