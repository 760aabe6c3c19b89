/*
 * Filter expression that pairs an IsaFileField with an operator code and a string value, read with
 * an expand flag.
 */
package org.mozilla.interfaces;

public interface IsaFileExpression extends IsaDataExpression {

  public static final String ISAFILEEXPRESSION_IID =
    "{f87a7e1b-ba7a-4bca-ac7f-c4d3b352f06c}";

  public IsaFileField getFileField();

  public long getOperator();

  public String getValue(boolean expand);
}
