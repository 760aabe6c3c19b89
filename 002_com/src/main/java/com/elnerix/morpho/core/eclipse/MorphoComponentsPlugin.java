/*
 * Eclipse plugin activator that keeps the running instance in a static field from start to stop.
 * It initializes loggers on start and shuts down an initialized Morpho instance on stop. logError
 * writes to log4j and, while the plugin is running, also to the Eclipse plugin log.
 */
package com.elnerix.morpho.core.eclipse;

import com.elnerix.morpho.core.Morpho;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

public class MorphoComponentsPlugin extends Plugin
{
	private static Logger LOGGER = Logger
			.getLogger(MorphoComponentsPlugin.class);
	private static MorphoComponentsPlugin mPlugin;

	public static void logError(Class<?> cls, String msg, Throwable thr)
	{
		Logger l = Logger.getLogger(cls);
		l.error(msg, thr);
		log(IStatus.ERROR, cls.getName(), msg, thr);
	}
	
	private static void log(int status, String id, String msg, Throwable ex)
	{
		// Before start or after stop there is no instance, so the error reaches log4j only.
		if(getDefault() != null)
		{
			IStatus stat = new Status(status, "MorphoPlugin:"+id, msg, ex);
			getDefault().getLog().log(stat);
		}
	}
	
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		mPlugin = this;
		MorphoXPCOMPlugin.initLoggers();
		LOGGER.debug("Morpho Components Plugin started");
	}

	public void stop(BundleContext context) throws Exception
	{
		LOGGER.debug("Stopping Morpho components plugin.");
		if (Morpho.isInitialized())
		{
			Morpho.getInstance().shutdown();
		}
		mPlugin = null;
		super.stop(context);
	}

	public static MorphoComponentsPlugin getDefault()
	{
		return mPlugin;
	}
}
