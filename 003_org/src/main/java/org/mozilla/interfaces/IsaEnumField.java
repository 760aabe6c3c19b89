/*
 * Field definition for enumerated values, with lists of available and default values, a flag for
 * picking several, and a builder for IsaEnumExpression.
 */
package org.mozilla.interfaces;

public interface IsaEnumField extends IsaFieldDefinition {

  public static final String ISAENUMFIELD_IID =
    "{e7702267-99b8-4c3f-a1dd-c96930cdc647}";

  public IsaFieldEnumVector getAvailableValues();

  public IsaFieldEnumVector getDefaultValues();

  public boolean allowMultiple();

  public IsaEnumExpression getDataExpression(long op, IsaFieldEnumVector values);
}
