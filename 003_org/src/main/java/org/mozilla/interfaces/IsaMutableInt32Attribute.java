/*
 * Writable form of IsaInt32Attribute that adds setters for the read-only flag and the int min and
 * max.
 */
package org.mozilla.interfaces;

public interface IsaMutableInt32Attribute extends IsaInt32Attribute {
  final static String ISAMUTABLEINT32ATTRIBUTE_IID =
    "{6284296e-1ec2-4566-bdeb-01cb3ecb20e8}";

  void setReadOnly(boolean readOnly)
    ;

  void setMin(int min)
    ;

  void setMax(int max)
    ;

}
