/*
 * String configuration attribute whose getter takes a forDisplay flag and whose setter takes plain
 * text.
 */
package org.mozilla.interfaces;

public interface IsaStringAttribute extends IsaConfigAttribute {

	public static final String ISASTRINGATTRIBUTE_IID =
    "{360eb1ff-3e4d-4c15-ac30-18479eb75c23}";

  String getValue(boolean forDisplay);

  void setValue(String value);
}
