/*
 * Int configuration attribute with a settable value and min and max bounds, without inclusive
 * flags.
 */
package org.mozilla.interfaces;

public interface IsaInt32Attribute extends IsaConfigAttribute {
  final static String ISAINT32ATTRIBUTE_IID =
    "{15cf60c9-a2a5-4442-890f-f146c0158595}";

  int getValue()
    ;

  void setValue(int value)
    ;

  int getMin()
    ;

  int getMax()
    ;

}
