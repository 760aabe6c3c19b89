/*
 * Stand-in for the debugger's IIorRegistryListener (the debugger cannot be had here): told when
 * a CORBA object publishes its IOR in the registry that CorbaServices reads.
 */
package com.elnerix.cdt.debug.cw.core.publicintf;

public interface IIorRegistryListener {

  void iorAdded(String interfaceName, String ior);
}
