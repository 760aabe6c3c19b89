package com.elnerix.morpho.sa;

/**
 * Registration constants for the Address32 component; CID repeats the CID_STR GUID in C
 * initializer form.
 */
public class SA_ADDRESS32 {
    public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.address32;1";
    // Update comment and Instance .id file if component id is modified
    public static final String CID_STR = "{927C62C7-5B9D-442c-A602-5EC506A4BCF8}";
    // Update comment and Instance .id file if component id is modified
    public final static String CID = "{ 0x927C62C7, 0x5B9D, 0x442c, { 0xA6, 0x02, 0x5E, 0xC5, 0x06, 0xA4, 0xBC, 0xF8 } }";
	public static final String DESCRIPTION = "SA Address32 component.";
}
