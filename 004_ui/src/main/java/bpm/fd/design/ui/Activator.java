package bpm.fd.design.ui;

import java.net.URL;
import java.util.Enumeration;

import org.apache.batik.ext.awt.image.codec.imageio.ImageIOJPEGImageWriter;
import org.apache.batik.ext.awt.image.spi.ImageWriterRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The dashboard designer UI plug-in: keeps the shared instance and fills the image registry with
 * every picture of the bundle's icons folder, keyed by its file name.
 */
public class Activator extends AbstractUIPlugin {

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		// Batik looks its image writers up in META-INF/services through its own bundle's loader,
		// which does not see batik-codec's: register the JPEG writer that SvgUtility transcodes with
		ImageWriterRegistry.getInstance().register(new ImageIOJPEGImageWriter());
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Registers each picture of bpm/fd/design/ui/icons/ under its file name; the chart preview
	 * SVGs of the same folder are read by SvgUtility and stay out of the registry.
	 */
	@Override
	protected void initializeImageRegistry(ImageRegistry reg) {
		Enumeration<URL> entries = getBundle().findEntries("bpm/fd/design/ui/icons", "*", false); //$NON-NLS-1$ //$NON-NLS-2$
		while (entries != null && entries.hasMoreElements()) {
			URL url = entries.nextElement();
			String name = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
			if (!name.endsWith(".svg")) { //$NON-NLS-1$
				reg.put(name, ImageDescriptor.createFromURL(url));
			}
		}
	}
}
