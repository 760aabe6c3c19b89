/*
 * Declares an XPCOM-style interface exposing a source name, a long id and a long type, alongside
 * seven long constants.
 */
package org.mozilla.interfaces;

public interface IsaTraceSource extends nsISupports {

  public static final String ISATRACESOURCE_IID =
    "{5a1df3eb-90ea-4ecc-8a90-36bbf8540fc9}";

  /**
   * The seven constants run consecutively from 0 to 6 with no gaps, and are longs, the same width
   * as the value returned by getType.
   */
  public static final long TRACE_SRC_NEXUS = 0L;

  public static final long TRACE_SRC_ETM = 1L;

  public static final long TRACE_SRC_STARCORE_DPU = 2L;

  public static final long TRACE_SRC_SWIC = 3L;

  public static final long TRACE_SRC_PROBE = 4L;

  public static final long DATA_SAMPLING = 5L;

  public static final long TRACE_SRC_STARCORE_SIM = 6L;

  public String getName();
  public long getId();
  public long getType();
}
