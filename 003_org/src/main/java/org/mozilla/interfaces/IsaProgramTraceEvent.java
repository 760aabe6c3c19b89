/*
 * Trace event that also exposes an IsaFunctionInfo for its source function.
 */
package org.mozilla.interfaces;

public interface IsaProgramTraceEvent extends IsaTraceEvent {

	public static final String ISAPROGRAMTRACEEVENT_IID =
    "{59bcdf23-549b-4a65-a6d7-51b221a44901}";

  IsaFunctionInfo getSrcFunctionInfo();

}
