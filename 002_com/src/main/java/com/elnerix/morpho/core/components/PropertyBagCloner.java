package com.elnerix.morpho.core.components;

/**
 * This component makes a clone of a property bag.  It is
 * faster than doing it in Java.
 */
public class PropertyBagCloner
{
	public static final String CONTRACTID = "@coremorpho.elnerix.com/fsl.components.core.bag.cloner;1";
    public static final String CID_STR = "{D8FEC67C-186E-4cc2-ACB8-C61AAC6DFEB9}";
    /**
     * CID repeats CID_STR as a C struct initializer; keep them identical.
     */
    public static final String CID = "{ 0xD8FEC67C, 0x186E, 0x4cc2, { 0xAC, 0xB8, 0xC6, 0x1A, 0xAC, 0x6D, 0xFE, 0xB9 } }";
    public static final String DESCRIPTION = "Helper to clone a property bag. Faster than doing it in java.";
}
