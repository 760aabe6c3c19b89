/*
 * Declares a trace consumer that reports per-function critical code info and assembly info for an
 * address, and saves it under a folder and title.
 */
package org.mozilla.interfaces;

public interface IsaTraceConsumerCriticalCode extends IsaTraceConsumer {

  public static final String ISATRACECONSUMERCRITICALCODE_IID =
    "{65dcf2f7-91dc-4bf7-9a82-4a63a28fbe2d}";

  public IsaCriticalCodeFunctionInfoVector getFunctionsInfo();

  public IsaCriticalCodeAssemblyInfoVector getAssemblyInfo(long address);

  public void saveCriticalCodeInfo(String aFolder, String aTitle);
}
