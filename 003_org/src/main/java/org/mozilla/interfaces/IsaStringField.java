/*
 * String field definition that offers a default value, plus getDataExpression, which turns a long
 * operator code and a string operand into an IsaStringExpression.
 */
package org.mozilla.interfaces;

public interface IsaStringField extends IsaFieldDefinition {

	public static final String ISASTRINGFIELD_IID =
    "{f7140da1-a0d3-47db-a0f3-b7f7bfdae58a}";

  String getDefaultValue(boolean forDisplay);

  IsaStringExpression getDataExpression(long operator,
                                                 String value);

}
