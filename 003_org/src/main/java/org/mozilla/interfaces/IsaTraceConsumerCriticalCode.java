/*
 * Trace consumer whose queries take a ccar file name: getFunctionsInfo returns function entries,
 * getAssemblyInfo narrows to one absoluteFunctionID, and saveCriticalCodeInfo takes a second, CCS
 * file name.
 */
package org.mozilla.interfaces;

public interface IsaTraceConsumerCriticalCode extends IsaTraceConsumer {

	public static final String ISATRACECONSUMERCRITICALCODE_IID =
    "{65dcf2f7-91dc-4bf7-9a82-4a63a28fbe2d}";

  IsaCriticalCodeFunctionInfoVector getFunctionsInfo(String ccarFileName);

  IsaCriticalCodeAssemblyInfoVector getAssemblyInfo(String ccarFileName, long absoluteFunctionID);

  void saveCriticalCodeInfo(String aCcarFileName, String aCCSFileName);

}
