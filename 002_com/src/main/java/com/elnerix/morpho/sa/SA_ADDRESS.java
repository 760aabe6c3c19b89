package com.elnerix.morpho.sa;

/**
 * Registration constants for the Address component; CID repeats the CID_STR GUID as a C
 * initializer.
 */
public class SA_ADDRESS {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.address;1";
	// Update comment and Instance .id file if component id is modified
    public static final String CID_STR = "{64890ECF-2C72-448b-B6D8-46666126F7D9}";
    // Update comment and Instance .id file if component id is modified
    public final static String CID = "{ 0x64890ECF, 0x2C72, 0x448b, { 0xB6, 0xD8, 0x46, 0x66, 0x61, 0x26, 0xF7, 0xD9 } }";
	public static final String DESCRIPTION = "SA Address component.";
}
