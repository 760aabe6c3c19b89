/*
 * Stand-in for the debugger's CWExceptionLogger (the debugger cannot be had here): writes the
 * failure's status and trace to standard error.
 */
package com.elnerix.cdt.debug.cw;

import org.eclipse.core.runtime.CoreException;

public class CWExceptionLogger {

  public static void log(CoreException e) {
    System.err.println("[" + e.getStatus().getPlugin() + "] " + e.getStatus().getMessage());
    e.printStackTrace();
  }
}
