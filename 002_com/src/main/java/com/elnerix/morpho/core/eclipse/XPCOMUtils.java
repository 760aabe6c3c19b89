package com.elnerix.morpho.core.eclipse;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * XPCOM helpers for the plug-ins that contribute to the MorphoXPCOMProvider extension point.
 */
public class XPCOMUtils
{
	/** Where a contributor bundle keeps its XPCOM components. */
	public static final String COMPONENT_DIR = "xpcom/components";

	/**
	 * Maps the bundle id of each MorphoXPCOMProvider contributor that holds a component folder to
	 * that folder on disk.
	 */
	public static Map<String, File> getMorphoExtensionPointDirs()
	{
		Map<String, File> dirs = new HashMap<String, File>();
		IExtensionPoint ep = Platform.getExtensionRegistry().getExtensionPoint("com.elnerix.morpho.core",
				"MorphoXPCOMProvider");
		if (ep == null)
		{
			return dirs;
		}
		for (IExtension ext : ep.getExtensions())
		{
			String name = ext.getContributor().getName();
			Bundle bundle = Platform.getBundle(name);
			URL url = bundle == null ? null : FileLocator.find(bundle, new Path(COMPONENT_DIR), null);
			if (url == null)
			{
				continue;
			}
			try
			{
				dirs.put(name, new File(FileLocator.toFileURL(url).getPath()));
			}
			catch (IOException e)
			{
				MorphoComponentsPlugin.logError(XPCOMUtils.class, "Failed to get the component dir of " + name, e);
			}
		}
		return dirs;
	}
}
