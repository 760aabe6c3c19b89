/*
 * Indexed list of function summaries, where getNumFunctions gives the count and getFunctionInfo
 * takes the index through its line parameter.
 */
package org.mozilla.interfaces;

public interface IsaCriticalCodeFunctionInfoVector extends nsISupports {

  public static final String ISACRITICALCODEFUNCTIONINFOVECTOR_IID =
    "{07b54650-3825-4cd0-af6d-34fdeecdc187}";

  public long getNumFunctions();

  public IsaCriticalCodeFunctionInfo getFunctionInfo(long line);
}
