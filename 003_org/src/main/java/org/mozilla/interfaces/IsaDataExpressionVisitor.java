/*
 * Visitor over filter expressions with fourteen methods: one for the logical combinator, and one
 * each for string, path, file, signed and unsigned 32- and 64-bit integers, 32- and 64-bit
 * addresses, float, double, bool and enum expressions. An expression's accept can call the method
 * for its own type. Adding an expression type therefore means adding a method here and
 * implementing it in every visitor.
 */
package org.mozilla.interfaces;

public interface IsaDataExpressionVisitor extends nsISupports {

  public static final String ISADATAEXPRESSIONVISITOR_IID =
    "{7d91f120-690f-49b0-b14d-153a227714d5}";

  public void visitLogical(IsaLogicalExpression logicalExpression);

  public void visitString(IsaStringExpression stringExpression);

  public void visitPath(IsaPathExpression pathExpression);

  public void visitFile(IsaFileExpression fileExpression);

  public void visitInt32(IsaInt32Expression int32Expression);

  public void visitUInt32(IsaUInt32Expression uint32Expression);

  public void visitInt64(IsaInt64Expression int64Expression);

  public void visitUInt64(IsaUInt64Expression uint64Expression);

  public void visitAddr32(IsaAddr32Expression addr32Expression);

  public void visitAddr64(IsaAddr64Expression addr64Expression);

  public void visitFloat(IsaFloatExpression floatExpression);

  public void visitDouble(IsaDoubleExpression doubleExpression);

  public void visitBool(IsaBoolExpression boolExpression);

  public void visitEnum(IsaEnumExpression enumExpression);
}
