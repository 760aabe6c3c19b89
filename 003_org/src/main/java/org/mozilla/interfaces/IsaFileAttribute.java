/*
 * Configuration attribute holding a file value as a string, whose getValue takes a boolean expand
 * flag.
 */
package org.mozilla.interfaces;

public interface IsaFileAttribute extends IsaConfigAttribute {

  public static final String ISAFILEATTRIBUTE_IID =
    "{989f91b5-584a-4aac-900b-bf7edcfec8ff}";

  public String getValue(boolean expand);

  public void setValue(String value);
}
