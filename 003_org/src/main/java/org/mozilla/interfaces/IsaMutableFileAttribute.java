/*
 * Writable form of IsaFileAttribute that adds only a read-only flag setter.
 */
package org.mozilla.interfaces;

public interface IsaMutableFileAttribute extends IsaFileAttribute {
  final static String ISAMUTABLEFILEATTRIBUTE_IID =
    "{9f2bea4b-65de-4696-a0e1-fb679d9376d3}";

  void setReadOnly(boolean readOnly)
    ;

}
