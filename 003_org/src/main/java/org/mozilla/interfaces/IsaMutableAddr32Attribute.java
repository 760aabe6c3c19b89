/*
 * Writable form of IsaAddr32Attribute that adds setters for the read-only flag and the 32-bit
 * address bounds.
 */
package org.mozilla.interfaces;

public interface IsaMutableAddr32Attribute extends IsaAddr32Attribute {
  final static String ISAMUTABLEADDR32ATTRIBUTE_IID =
    "{976cc610-d273-4986-b95f-77f70452f94b}";

  void setReadOnly(boolean readOnly)
    ;

  void setMin(IsaAddress32 min)
    ;

  void setMax(IsaAddress32 max)
    ;

}
