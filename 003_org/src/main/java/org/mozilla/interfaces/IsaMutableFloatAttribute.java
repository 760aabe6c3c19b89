/*
 * Writable form of IsaFloatAttribute that adds setters for the read-only flag, the min and max
 * bounds, and whether each bound is inclusive.
 */
package org.mozilla.interfaces;

public interface IsaMutableFloatAttribute extends IsaFloatAttribute {
  final static String ISAMUTABLEFLOATATTRIBUTE_IID =
    "{70960dfe-26dc-4424-9aca-c2452a0615dc}";

  void setReadOnly(boolean readOnly)
    ;

  void setMin(float min)
    ;

  void setMinInclusive(boolean minInclusive)
    ;

  void setMax(float max)
    ;

  void setMaxInclusive(boolean maxInclusive)
    ;

}
