/*
 * Stand-in for the debugger's ICorbaContext (the debugger cannot be had here): the CORBA
 * connection to the debugger engine, whose listeners hear when it drops.
 */
package com.elnerix.cdt.debug.cw;

public interface ICorbaContext {

  void addListener(CorbaListener listener);

  void removeListener(CorbaListener listener);
}
