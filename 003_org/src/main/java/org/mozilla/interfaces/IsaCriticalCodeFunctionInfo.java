/*
 * Read-only summary of one function: its name, start address, code size, pass and cycle counts,
 * and its source file and line.
 */
package org.mozilla.interfaces;

public interface IsaCriticalCodeFunctionInfo extends nsISupports {

  public static final String ISACRITICALCODEFUNCTIONINFO_IID =
    "{cec02ee7-cd4a-4544-9a7e-b7e7f384ea8d}";

  public String getName();

  public long getStartAddr();

  public long getCodeSize();

  public long getCountPasses();

  public double getCycles();

  public String getSourceFile();

  public long getSourceLine();
}
