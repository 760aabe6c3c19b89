package com.elnerix.morpho.sa;

/**
 * Registration constants for the Addr32Attribute component; CID repeats the CID_STR GUID in C
 * initializer form.
 */
public class SA_ADDR32ATTRIBUTE {
    public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.addr32attribute;1";
    // Update comment and Instance .id file if component id is modified
    public static final String CID_STR = "{9BF31DA5-EC38-4449-8387-2CE3E93FC8BE}"; 
    // Update comment and Instance .id file if component id is modified
    public final static String CID = "{ 0x9BF31DA5, 0xEC38, 0x4449, { 0x83, 0x87, 0x2C, 0xE3, 0xE9, 0x3F, 0xC8, 0xBE } }";
	public static final String DESCRIPTION = "SA Addr32Attribute component.";
}
