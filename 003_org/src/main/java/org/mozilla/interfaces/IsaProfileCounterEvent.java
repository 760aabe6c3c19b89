/*
 * Trace event that adds a metric name and an IsaUInt64 counter value to the common event fields.
 */
package org.mozilla.interfaces;

public interface IsaProfileCounterEvent extends IsaTraceEvent {

	public static final String ISAPROFILECOUNTEREVENT_IID =
    "{95c59b5c-f7b1-47ef-9348-d80f5edb309a}";

  String getMetricName();

  IsaUInt64 getValue();

}
