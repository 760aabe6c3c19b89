/*
 * Trace probe that starts and stops tracing, reports a state mask, a trigger index and the trace
 * data size, and reads data by offset and size into array arguments.
 */
package org.mozilla.interfaces;

public interface IsaTraceTool extends IsaTraceProbe {

	public static final String ISATRACETOOL_IID =
    "{99c33d89-3fed-418a-865c-2a51dc03cf6e}";

  public static final long NO_TRIGGER_DETECTED =0xffffffffL;

  /**
   * The state flags sit on separate bits 1, 2, 4 and 8, so a long state can hold several at once;
   * collecting plus triggered gives 3.
   */
  public static final long STATE_COLLECTING    =1;

  public static final long STATE_TRIGGERED     =1L << 1;

  public static final long STATE_NO_POWER      =1L << 2;

  public static final long STATE_LINK_DOWN     =1L << 3;

   long getTriggerIndex();

   long getState();

   long getTraceDataSize();

  void startTrace();

  void stopTrace();

  void getTraceData(long offset,
                           long size,
                           byte[][] pData,
                           long[] et);

}
