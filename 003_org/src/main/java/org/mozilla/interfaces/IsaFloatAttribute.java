/*
 * Float configuration attribute with a readable, settable value plus min and max bounds, each with
 * an inclusive flag.
 */
package org.mozilla.interfaces;

public interface IsaFloatAttribute extends IsaConfigAttribute {
  final static String ISAFLOATATTRIBUTE_IID =
    "{6f77d7ea-b75c-4126-943c-157f2c03ae65}";

  float getValue()
    ;

  void setValue(float value)
    ;

  float getMin()
    ;

  boolean getMinInclusive()
    ;

  float getMax()
    ;

  boolean getMaxInclusive()
    ;

}
