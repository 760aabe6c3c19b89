/*
 * Visitor over field definitions with thirteen methods, one per field type, matching
 * IsaDataExpressionVisitor without visitLogical. A field's accept can call the method for its own
 * type. Adding a field type therefore means adding a method here and implementing it in every
 * visitor.
 */
package org.mozilla.interfaces;

public interface IsaFieldDefinitionVistor extends nsISupports {

  public static final String ISAFIELDDEFINITIONVISTOR_IID =
    "{af334546-98d2-495f-b2d7-66960f785f1c}";

  public void visitString(IsaStringField stringField);

  public void visitPath(IsaPathField pathField);

  public void visitFile(IsaFileField fileField);

  public void visitInt32(IsaInt32Field int32Field);

  public void visitUInt32(IsaUInt32Field uint32Field);

  public void visitInt64(IsaInt64Field int64Field);

  public void visitUInt64(IsaUInt64Field uint64Field);

  public void visitAddr32(IsaAddr32Field addr32Field);

  public void visitAddr64(IsaAddr64Field addr64Field);

  public void visitFloat(IsaFloatField floatField);

  public void visitDouble(IsaDoubleField doubleField);

  public void visitBool(IsaBoolField boolField);

  public void visitEnum(IsaEnumField enumField);
}
