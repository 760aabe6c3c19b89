/*
 * Writable form of IsaUInt64Attribute with read-only and bound setters; the bounds are IsaUInt64
 * objects, since a long cannot hold every unsigned 64-bit value.
 */
package org.mozilla.interfaces;

public interface IsaMutableUInt64Attribute extends IsaUInt64Attribute {
  final static String ISAMUTABLEUINT64ATTRIBUTE_IID =
    "{5ef794ae-7ee6-4728-af78-963a8e7a4a40}";

  void setReadOnly(boolean readOnly)
    ;

  void setMin(IsaUInt64 min)
    ;

  void setMax(IsaUInt64 max)
    ;

}
