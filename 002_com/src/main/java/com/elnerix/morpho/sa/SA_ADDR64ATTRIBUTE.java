package com.elnerix.morpho.sa;

/**
 * Registration constants for the Addr64Attribute component; CID repeats the CID_STR GUID in C
 * initializer form.
 */
public class SA_ADDR64ATTRIBUTE {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.addr64attribute;1";
	// Update comment and Instance .id file if component id is modified
    public static final String CID_STR = "{E3EFDD4B-9D26-42ec-885E-2B519A755416}";
    // Update comment and Instance .id file if component id is modified
    public final static String CID = "{ 0xE3EFDD4B, 0x9D26, 0x42ec, { 0x88, 0x5E, 0x2B, 0x51, 0x9A, 0x75, 0x54, 0x16 } }";
	public static final String DESCRIPTION = "SA Addr64Attribute component.";
}
