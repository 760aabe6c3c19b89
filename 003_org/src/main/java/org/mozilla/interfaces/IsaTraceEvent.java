/*
 * Fields shared by every trace event: context, an IsaUInt64 timestamp with a float clock rate, a
 * description, the trace source and the event ID.
 */
package org.mozilla.interfaces;

public interface IsaTraceEvent extends IsaTraceData {

	public static final String ISATRACEEVENT_IID =
    "{91fe10e5-c8c7-4bfe-96ce-d65745970df7}";

  IsaTraceEventContext getContext();

  IsaUInt64 getTimeStamp();

  float getTimeStampClockRate();

  String getDescription();

  IsaTraceSource getTraceSource();

  IsaEventID getEventID();

}
