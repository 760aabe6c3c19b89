/*
 * Numeric configuration attribute with a long value and a long minimum and maximum.
 */
package org.mozilla.interfaces;

public interface IsaUInt32Attribute extends IsaConfigAttribute {

	public static final String ISAUINT32ATTRIBUTE_IID =
    "{dd970ba2-7e59-4ebd-8a60-8522baeae16e}";

   long getValue();

  void setValue(long value);

   long getMin();

   long getMax();

}
