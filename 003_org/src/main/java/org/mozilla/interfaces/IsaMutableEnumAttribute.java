/*
 * Writable form of IsaEnumAttribute that adds setters for the read-only flag and multiple
 * selection. The available values can be set from a string or from an IsaEnumVector.
 */
package org.mozilla.interfaces;

public interface IsaMutableEnumAttribute extends IsaEnumAttribute {
  final static String ISAMUTABLEENUMATTRIBUTE_IID =
    "{c9596ee7-8a38-4639-8935-193569105e94}";

  void setReadOnly(boolean readOnly)
    ;

  void setAllowMultiple(boolean allowMultiple)
    ;

  void setAvailableValuesFromStr(String availValuesFromStr)
    ;

  void setAvailableValues(IsaEnumVector vect)
    ;

}
