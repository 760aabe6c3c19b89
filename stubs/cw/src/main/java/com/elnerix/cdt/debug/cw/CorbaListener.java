/*
 * Stand-in for the debugger's CorbaListener (the debugger cannot be had here): overridden by
 * those who want to hear that the CORBA connection to the debugger engine dropped.
 */
package com.elnerix.cdt.debug.cw;

public class CorbaListener {

  public void disconnected() {
  }
}
