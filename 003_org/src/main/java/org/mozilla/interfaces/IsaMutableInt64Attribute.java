/*
 * Writable form of IsaInt64Attribute that adds setters for the read-only flag and the long min and
 * max.
 */
package org.mozilla.interfaces;

public interface IsaMutableInt64Attribute extends IsaInt64Attribute {
  final static String ISAMUTABLEINT64ATTRIBUTE_IID =
    "{8790ec20-26a7-4670-bd51-de43e608d679}";

  void setReadOnly(boolean readOnly)
    ;

  void setMin(long min)
    ;

  void setMax(long max)
    ;

}
