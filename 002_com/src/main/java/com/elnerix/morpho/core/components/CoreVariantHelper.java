package com.elnerix.morpho.core.components;

/**
 * Special helper to assist with handling of XPCOM objects that
 * represent variant types.  Only valid for Java usage.
 */
public class CoreVariantHelper
{
	public static final String CONTRACTID = "@coremorpho.elnerix.com/fsl.components.core.variant.helper;1";
    public static final String CID_STR = "{E947E9AB-260C-41e2-8135-30F558655EBD}";
    /**
     * Same identifier as CID_STR in C struct form; editing one requires editing the other.
     */
    public static final String CID = "{ 0xE947E9AB, 0x260C, 0x41e2, { 0x81, 0x35, 0x30, 0xF5, 0x58, 0x65, 0x5E, 0xBD } }";
    public static final String DESCRIPTION = "Helper to use nsIVariants. Necessary in java.";
}
