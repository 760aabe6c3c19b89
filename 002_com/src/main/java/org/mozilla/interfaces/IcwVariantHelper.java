/*
 * Reads nsIVariant values through typed getters and int type codes, some of which are named by the
 * STYPE constants. setVariantAsUint64 takes its value as a String because a signed Java long
 * cannot hold every unsigned 64-bit value.
 */
package org.mozilla.interfaces;

public interface IcwVariantHelper extends nsISupports {
    String ICWVARIANTHELPER_IID = "{321d096f-a84a-47d8-9032-c646b8a0d4b8}";

    int STYPE_INT64 = 3;
    int STYPE_UINT64 = 7;
    int STYPE_BOOL = 10;
    int STYPE_DOUBLE = 9;
    int STYPE_STRING = 23;
    int STYPE_VOID = 13;
    int STYPE_INTERFACE = 18;

    int variantType(nsIVariant in);

    String getAsString(nsIVariant in);

    long getAsInteger(nsIVariant in);

    double getAsDouble(nsIVariant in);

    boolean getAsBoolean(nsIVariant in);

    nsISupports getAsInterface(nsIVariant in);

    int variantSimpleType(nsIVariant in);

    void setVariantAsUint64(nsIWritableVariant variant, String value);

}
