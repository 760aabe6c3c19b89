/*
 * Visitor over configuration attributes with one callback per attribute kind: string, path, file,
 * signed and unsigned 32- and 64-bit integers, 32- and 64-bit addresses, float, double, bool and
 * enum. An implementer has to supply all thirteen methods, so adding a new attribute kind means
 * extending every visitor.
 */
package org.mozilla.interfaces;

/**
 * The operations that an attribute visitor must provide.
 */
public interface IsaConfigAttributeVisitor
    extends nsISupports
{
    public final static String ISACONFIGATTRIBUTEVISITOR_IID =
        "{ebf516c7-fa7c-4133-8875-09e529c09ee3}";
    // {ebf516c7-fa7c-4133-8875-09e529c09ee3}

    public void visitString(IsaStringAttribute sa);

    public void visitPath(IsaPathAttribute sa);

    public void visitFile(IsaFileAttribute sa);

    public void visitInt32(IsaInt32Attribute ia);

    public void visitUInt32(IsaUInt32Attribute uia);

    public void visitInt64(IsaInt64Attribute ia);

    public void visitUInt64(IsaUInt64Attribute uia);

    public void visitAddr32(IsaAddr32Attribute aa);

    public void visitAddr64(IsaAddr64Attribute aa);

    public void visitFloat(IsaFloatAttribute fa);

    public void visitDouble(IsaDoubleAttribute fa);

    public void visitBool(IsaBoolAttribute ba);

    public void visitEnum(IsaEnumAttribute ea);
}
