/*
 * Trace event whose value is an array of event-data vectors.
 */
package org.mozilla.interfaces;

public interface IsaCustomEvent extends IsaTraceEvent {

  public static final String ISACUSTOMEVENT_IID =
    "{3fd93bc5-17ec-4924-9b67-ce51d1a15ec9}";

  public IsaEventDataArray getValue();
}
