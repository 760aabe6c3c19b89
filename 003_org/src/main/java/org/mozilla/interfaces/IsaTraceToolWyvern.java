/*
 * Trace tool that passes a command string to taplinkCmd and gets a string back.
 */
package org.mozilla.interfaces;

public interface IsaTraceToolWyvern extends IsaTraceTool {

	public static final String ISATRACETOOLWYVERN_IID =
    "{6538ca6a-bb80-4a67-8809-2eaaa67ae1d1}";

  String taplinkCmd(String aCommand);

}
