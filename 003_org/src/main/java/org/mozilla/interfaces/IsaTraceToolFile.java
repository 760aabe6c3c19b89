/*
 * Trace tool subtype that adds only its interface identifier.
 */
package org.mozilla.interfaces;

public interface IsaTraceToolFile extends IsaTraceTool {

	public static final String ISATRACETOOLFILE_IID =
    "{b2696231-baca-4450-9dc1-dca5e3dc02c5}";

}
