/*
 * Float field definition with a default value and bounds with inclusive flags, which builds an
 * IsaFloatExpression from an operator code and a value.
 */
package org.mozilla.interfaces;

public interface IsaFloatField extends IsaFieldDefinition {
  final static String ISAFLOATFIELD_IID =
    "{9b767532-653d-47d1-a98d-cbe4566b948f}";

  float getDefaultValue()
    ;

  float getMin()
    ;

  boolean getMinInclusive()
    ;

  float getMax()
    ;

  boolean getMaxInclusive()
    ;

  IsaFloatExpression getDataExpression(long op, float value)
    ;

}
