/*
 * Identifies a source of trace data by name, numeric id and a type code.
 */
package org.mozilla.interfaces;

public interface IsaTraceSource extends nsISupports {

	public static final String ISATRACESOURCE_IID =
    "{5a1df3eb-90ea-4ecc-8a90-36bbf8540fc9}";

  /**
   * The type codes run from 0 to 5, one per constant, so each value belongs to exactly one
   * constant.
   */
  public static final long TRACE_SRC_NEXUS     =0;

  public static final long TRACE_SRC_ETM       =1;

  public static final long TRACE_SRC_STARCORE_DPU =2;

  public static final long TRACE_SRC_SWIC      =3;

  public static final long TRACE_SRC_PROBE     =4;

  public static final long DATA_SAMPLING       =5;

   String getName();

   long getId();

   long getType();

}
