/*
 * Field definition for files whose default value is read with an expand flag; it builds an
 * IsaFileExpression from an operator and a value.
 */
package org.mozilla.interfaces;

public interface IsaFileField extends IsaFieldDefinition {

  public static final String ISAFILEFIELD_IID =
    "{448eb286-97de-407a-b819-fcc7ac402841}";

  public String getDefaultValue(boolean expand);

  public IsaFileExpression getDataExpression(long op, String val);
}
