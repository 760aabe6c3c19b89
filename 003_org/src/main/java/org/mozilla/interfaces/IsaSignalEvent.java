/*
 * Trace event for a named signal whose level is reported as a boolean.
 */
package org.mozilla.interfaces;

public interface IsaSignalEvent extends IsaTraceEvent {

	public static final String ISASIGNALEVENT_IID =
    "{999ad37c-e338-47d4-89a3-5b4e56ebc87e}";

  String getSignalName();

	boolean getLevel();

}
