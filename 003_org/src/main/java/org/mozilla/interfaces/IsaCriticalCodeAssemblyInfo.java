/*
 * Read-only view of one disassembled instruction line: its text, address, code size, pass and
 * cycle counts, raw bytes, and the source file and line it comes from.
 */
package org.mozilla.interfaces;

public interface IsaCriticalCodeAssemblyInfo extends nsISupports {

  public static final String ISACRITICALCODEASSEMBLYINFO_IID =
    "{a6989852-f827-4554-bdfd-f3170a7af43f}";

  public String getDisassembly();

  public long getAddr();

  public long getCodeSize();

  public long getCountPasses();

  public double getCycles();

  public String getRawBytes();

  public String getSourceFile();

  public long getSourceLine();
}
