package com.elnerix.morpho.sa;

/**
 * Registration constants for the Address64 component; CID repeats the CID_STR GUID as a C
 * initializer.
 */
public class SA_ADDRESS64 {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.address64;1";
	// Update comment and Instance .id file if component id is modified
    public static final String CID_STR = "{3F15D830-5D67-4d0a-AA0A-7B626947BEA2}";
    // Update comment and Instance .id file if component id is modified
    public final static String CID = "{ 0x3F15D830, 0x5D67, 0x4d0a, { 0xAA, 0x0A, 0x7B, 0x62, 0x69, 0x47, 0xBE, 0xA2 } }";
	public static final String DESCRIPTION = "SA Address64 component.";
}
