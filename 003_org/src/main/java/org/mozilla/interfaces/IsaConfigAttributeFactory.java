package org.mozilla.interfaces;

/**
 * Provides factory methods for attribute creation.
 */
public interface IsaConfigAttributeFactory
    extends nsISupports
{
    /**
     * Each method returns a mutable attribute under the unique aName. Signed and unsigned 32- and
     * 64-bit integers are separate kinds, as are the two address widths and float versus double;
     * path and file differ from plain string. Each kind here has a matching visit method in
     * IsaConfigAttributeVisitor, so a new kind needs both.
     */
    public final static String ISACONFIGATTRIBUTEFACTORY_IID =
        "{02a9bd4d-7d6a-4b63-bf60-960e46043dc4}";
    // {02a9bd4d-7d6a-4b63-bf60-960e46043dc4}

    /**
     * Factory method for creating a mutable string attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableStringAttribute createStringAttribute(String aName);

    /**
     * Factory method for creating a mutable path attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutablePathAttribute createPathAttribute(String aName);

    /**
     * Factory method for creating a mutable  file attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableFileAttribute createFileAttribute(String aName);

    /**
     * Factory method for creating a mutable 32-bit signed integer attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableInt32Attribute createInt32Attribute(String aName);

    /**
     * Factory method for creating a mutable 32-bit unsigned integer attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableUInt32Attribute createUInt32Attribute(String aName);

    /**
     * Factory method for creating a mutable 64-bit signed integer attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableInt64Attribute createInt64Attribute(String aName);

    /**
     * Factory method for creating a mutable 64-bit unsigned integer attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableUInt64Attribute createUInt64Attribute(String aName);

    /**
     * Factory method for creating a mutable 32-bit address attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableAddr32Attribute createAddr32Attribute(String aName);

    /**
     * Factory method for creating a mutable 64-bit address attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableAddr64Attribute createAddr64Attribute(String aName);

    /**
     * Factory method for creating a mutable 32-bit floating point
     * attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableFloatAttribute createFloatAttribute(String aName);

    /**
     * Factory method for creating a mutable 64-bit floating point
     * attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableDoubleAttribute createDoubleAttribute(String aName);

    /**
     * Factory method for creating a mutable Boolean attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableBoolAttribute createBoolAttribute(String aName);

    /**
     * Factory method for creating a mutable enum attribute.
     *
     * @param aName  The unique name of the attribute.
     */
    public IsaMutableEnumAttribute createEnumAttribute(String aName);
}
