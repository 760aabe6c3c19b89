/*
 * Configuration attribute that picks from a set of string values. getAllowMultiple reports whether
 * several can be picked, and the values can be set as a vector or from a string.
 */
package org.mozilla.interfaces;

public interface IsaEnumAttribute extends IsaConfigAttribute {

  public static final String ISAENUMATTRIBUTE_IID =
    "{310e0112-e803-4b30-bf0b-26385ab86e16}";

  public IsaEnumVector getAvailableValues();

  public boolean getAllowMultiple();

  public IsaEnumVector getValues();

  public void setValuesFromStr(String values);

  public void setValues(IsaEnumVector values);
}
