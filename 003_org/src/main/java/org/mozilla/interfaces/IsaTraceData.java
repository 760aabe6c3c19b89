/*
 * Analysis-data subtype that serves as the base of IsaTraceEvent and declares no methods.
 */
package org.mozilla.interfaces;

public interface IsaTraceData extends IsaAnalysisData {

	public static final String ISATRACEDATA_IID =
    "{1e0331f2-c877-4cbc-b079-58e31938b699}";

}
