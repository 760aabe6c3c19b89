/*
 * Holds localized messages as static String fields, which NLS fills from the same-named bundle
 * when the class loads.
 */
package com.elnerix.morpho.sa;

import org.eclipse.osgi.util.NLS;

public class MorphoMessages extends NLS {
	static {
		NLS.initializeMessages(MorphoMessages.class.getCanonicalName(), MorphoMessages.class);
	};
	
	public static String DEStarter_error;
	public static String DEStarter_0;
	
}
