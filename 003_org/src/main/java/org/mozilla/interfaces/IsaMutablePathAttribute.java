/*
 * Writable form of IsaPathAttribute that adds only a read-only flag setter.
 */
package org.mozilla.interfaces;

public interface IsaMutablePathAttribute extends IsaPathAttribute {
  final static String ISAMUTABLEPATHATTRIBUTE_IID =
    "{b26d3a8c-a7d3-410f-bbb9-18cce70ea752}";

  void setReadOnly(boolean readOnly)
    ;

}
