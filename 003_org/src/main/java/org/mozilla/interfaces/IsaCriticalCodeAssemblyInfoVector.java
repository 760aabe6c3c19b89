/*
 * Indexed list of assembly lines, where getNumLines gives the count and getAssemblyInfo returns
 * the IsaCriticalCodeAssemblyInfo at an index.
 */
package org.mozilla.interfaces;

public interface IsaCriticalCodeAssemblyInfoVector extends nsISupports {

  public static final String ISACRITICALCODEASSEMBLYINFOVECTOR_IID =
    "{102427ab-506b-437a-be44-3d90c5dd7150}";

  public long getNumLines();

  public IsaCriticalCodeAssemblyInfo getAssemblyInfo(long line);
}
