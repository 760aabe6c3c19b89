/*
 * Trace producer subtype that adds only its interface identifier constant.
 */
package org.mozilla.interfaces;

public interface IsaTraceProducerHWIC extends IsaTraceProducer {

	public static final String ISATRACEPRODUCERHWIC_IID =
    "{10ece5c3-9f28-4277-99da-0e53975de456}";

}
