/*
 * Long configuration attribute with a settable value and min and max bounds.
 */
package org.mozilla.interfaces;

public interface IsaInt64Attribute extends IsaConfigAttribute {
  final static String ISAINT64ATTRIBUTE_IID =
    "{4362557f-631f-4fa2-a04a-7fb6149ffcf8}";

  long getValue()
    ;

  void setValue(long value)
    ;

  long getMin()
    ;

  long getMax()
    ;

}
