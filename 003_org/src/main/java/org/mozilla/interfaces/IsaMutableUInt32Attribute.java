/*
 * Writable form of IsaUInt32Attribute with read-only and bound setters; the bounds use long, which
 * holds every unsigned 32-bit value.
 */
package org.mozilla.interfaces;

public interface IsaMutableUInt32Attribute extends IsaUInt32Attribute {
  final static String ISAMUTABLEUINT32ATTRIBUTE_IID =
    "{0ba580aa-2960-4612-b113-6f7821c58394}";

  void setReadOnly(boolean readOnly)
    ;

  void setMin(long min)
    ;

  void setMax(long max)
    ;

}
