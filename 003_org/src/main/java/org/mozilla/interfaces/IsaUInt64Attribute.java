/*
 * Configuration attribute whose value, minimum and maximum are all IsaUInt64 objects rather than
 * Java longs.
 */
package org.mozilla.interfaces;

public interface IsaUInt64Attribute extends IsaConfigAttribute {

	public static final String ISAUINT64ATTRIBUTE_IID =
    "{d9de66a9-a87d-401e-a96a-4e2652cb0dcb}";

  IsaUInt64 getValue();

  void setValue(IsaUInt64 value);

  IsaUInt64 getMin();

  IsaUInt64 getMax();

}
