/*
 * Trace event that reports an error type and an error code, each as an IsaUInt64.
 */
package org.mozilla.interfaces;

public interface IsaErrorEvent extends IsaTraceEvent {

  public static final String ISAERROREVENT_IID =
    "{1b0eb5c8-0234-4242-b092-24881a5bc24f}";

  public IsaUInt64 getErrorType();

  public IsaUInt64 getErrorCode();
}
