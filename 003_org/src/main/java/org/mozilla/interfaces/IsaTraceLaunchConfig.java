/*
 * Launch settings that say whether tracing is enabled and name the trace configuration.
 */
package org.mozilla.interfaces;

public interface IsaTraceLaunchConfig extends nsISupports {

	public static final String ISATRACELAUNCHCONFIG_IID =
    "{7ce3f03c-dd53-4852-b3e6-30651d1e54f1}";

  boolean isTraceEnabled();

  String getTraceConfigName();

}
