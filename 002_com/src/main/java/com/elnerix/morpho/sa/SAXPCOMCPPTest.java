package com.elnerix.morpho.sa;

/**
 * Registration constants for a test component; CID is the CID_STR GUID written as a C initializer.
 */
public class SAXPCOMCPPTest {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.xpcomcppTest;1";
    // Update comment and Instance .id file if component id is modified
    public static final String CID_STR = "{DB9F6FAB-6D11-4535-8E08-DD6515868BB7}";
    // Update comment and Instance .id file if component id is modified
    public final static String CID = "{ 0xDB9F6FAB, 0x6D11, 0x4535, { 0x8E, 0x08, 0xDD, 0x65, 0x15, 0x86, 0x8B, 0xB7 } }";
	public static final String DESCRIPTION = "SAXPCOMCPPTest component.";
}
