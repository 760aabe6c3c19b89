/*
 * Writable form of IsaDoubleAttribute that adds setters for the read-only flag, the min and max
 * bounds, and whether each bound is inclusive.
 */
package org.mozilla.interfaces;

public interface IsaMutableDoubleAttribute extends IsaDoubleAttribute {
  final static String ISAMUTABLEDOUBLEATTRIBUTE_IID =
    "{782787b8-c987-4374-bb30-18fc0ec57268}";

  void setReadOnly(boolean readOnly)
    ;

  void setMin(double min)
    ;

  void setMinInclusive(boolean minInclusive)
    ;

  void setMax(double max)
    ;

  void setMaxInclusive(boolean maxInclusive)
    ;

}
