/*
 * Probe subtype that IsaTraceTool extends; it adds only an identifier.
 */
package org.mozilla.interfaces;

public interface IsaTraceProbe extends IsaProbe {

	public static final String ISATRACEPROBE_IID =
    "{701953dc-8674-4181-8ef1-4496f412104e}";

}
