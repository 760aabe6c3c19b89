package com.elnerix.morpho.core.eclipse;

import java.net.URL;

import org.apache.log4j.PropertyConfigurator;

/**
 * Sets up the XPCOM side of the core plug-in: its loggers.
 */
public class MorphoXPCOMPlugin
{
	/** The log4j configuration that the core ships. */
	public static final String LOG_CONFIG = "/log4j.properties";

	public static void initLoggers()
	{
		URL config = MorphoXPCOMPlugin.class.getResource(LOG_CONFIG);
		if (config != null)
		{
			PropertyConfigurator.configure(config);
		}
	}
}
