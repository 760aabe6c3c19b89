/*
 * Data consumer that receives trace events one per push call, and offers waitOnConsuming and
 * clearConsumedData for what it has consumed.
 */
package org.mozilla.interfaces;

public interface IsaTraceConsumer extends IsaDataConsumer {

	public static final String ISATRACECONSUMER_IID =
    "{be54cd87-5f08-4f81-823a-3e6ee976d414}";

  void push(IsaTraceEvent traceEvent);

  void waitOnConsuming();

  void clearConsumedData();

}
