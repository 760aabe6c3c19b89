package com.elnerix.morpho.sa;

/**
 * Registration constants for a second test component; CID and CID_STR hold the same GUID.
 */
public class SAXPCOMCPPTestB {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.xpcomcppTestB;1";
    // Update comment and Instance .id file if component id is modified
    public static final String CID_STR = "{0C1F26CE-C866-4c03-AB3B-DD1264CBBDD1}";
    // Update comment and Instance .id file if component id is modified
    public final static String CID = "{ 0x0C1F26CE, 0xC866, 0x4c03, { 0xAB, 0x3B, 0xDD, 0x12, 0x64, 0xCB, 0xBD, 0xD1 } }";
	public static final String DESCRIPTION = "SAXPCOMCPPTestB component.";
}
