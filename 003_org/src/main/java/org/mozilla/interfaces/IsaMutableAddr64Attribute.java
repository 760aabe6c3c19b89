/*
 * Writable form of IsaAddr64Attribute that adds setters for the read-only flag and the 64-bit
 * address bounds.
 */
package org.mozilla.interfaces;

public interface IsaMutableAddr64Attribute extends IsaAddr64Attribute {
  final static String ISAMUTABLEADDR64ATTRIBUTE_IID =
    "{f75d3b5c-6dbb-4902-9e7b-55f5d7f5de33}";

  void setReadOnly(boolean readOnly)
    ;

  void setMin(IsaAddress64 min)
    ;

  void setMax(IsaAddress64 max)
    ;

}
