/*
 * Field definition for doubles with a default value and bounds that can be inclusive or exclusive;
 * getDataExpression builds an IsaDoubleExpression from an operator and a value.
 */
package org.mozilla.interfaces;

public interface IsaDoubleField extends IsaFieldDefinition {

  public static final String ISADOUBLEFIELD_IID =
    "{a780b2f7-470f-4601-b1d0-3fc32c2ac4cb}";

  public double getDefaultValue();

  public double getMin();

  public boolean getMinInclusive();

  public double getMax();

  public boolean getMaxInclusive();

  public IsaDoubleExpression getDataExpression(long op, double val);
}
