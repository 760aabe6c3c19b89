/*
 * Base type of the typed field definitions. Each one has a name, a long of allowed operators, and
 * an accept method for an IsaFieldDefinitionVistor.
 */
package org.mozilla.interfaces;

public interface IsaFieldDefinition extends nsISupports {

  public static final String ISAFIELDDEFINITION_IID =
    "{a2ca149a-9949-4856-99fd-4d262eb55e65}";

  /**
   * Apart from NONE, the operator codes are distinct powers of two, so several can be combined
   * with bitwise OR into one long. For example, EQUAL | LESS_THAN = 64 | 4 = 68. NONE is 0, so it
   * adds nothing, and EQUAL is 64, not 0.
   */
  public static final long FIELD_OPERATOR_NONE = 0L;

  public static final long FIELD_OPERATOR_EQUAL = 64L;

  public static final long FIELD_OPERATOR_NOT_EQUAL = 1L;

  public static final long FIELD_OPERATOR_LIKE = 2L;

  public static final long FIELD_OPERATOR_LESS_THAN = 4L;

  public static final long FIELD_OPERATOR_GREATER_THAN = 8L;

  public static final long FIELD_OPERATOR_LESS_THAN_OR_EQUAL = 16L;

  public static final long FIELD_OPERATOR_GREATER_THAN_OR_EQUAL = 32L;

  public String getFieldName();

  public long getAvailableOperators();

  public void accept(IsaFieldDefinitionVistor visitor);
}
