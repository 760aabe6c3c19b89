/*
 * Writable form of IsaBoolAttribute that adds setters for the read-only flag and a value
 * description string.
 */
package org.mozilla.interfaces;

public interface IsaMutableBoolAttribute extends IsaBoolAttribute {
  final static String ISAMUTABLEBOOLATTRIBUTE_IID =
    "{c598f7b0-86f5-4537-bbcb-c050c64d1102}";

  void setReadOnly(boolean readOnly)
    ;

  void setValueDescription(String description)
    ;

}
