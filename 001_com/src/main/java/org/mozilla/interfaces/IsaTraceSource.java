package org.mozilla.interfaces;

public interface IsaTraceSource extends nsISupports {

  public static final String ISATRACESOURCE_IID =
    "{5a1df3eb-90ea-4ecc-8a90-36bbf8540fc9}";

  /**
   * Type codes are long to match getType's return type. They run from 0 to 4 without gaps.
   */
  public static final long TRACE_SRC_NEXUS = 0;

  public static final long TRACE_SRC_ETM = 1;

  public static final long TRACE_SRC_STARCORE_DPU = 2;

  public static final long TRACE_SRC_SWIC = 3;

  public static final long TRACE_SRC_PROBE = 4;

  /**
   * Returns the name of the trace source
   */
  public String getName();

  /**
   * Returns the id of the trace source
   */
  public long getId();

  /**
   * Returns the type of the trace source
   */
  public long getType();
}
