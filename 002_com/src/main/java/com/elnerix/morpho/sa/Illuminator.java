package com.elnerix.morpho.sa;

/**
 * Registration constants for one XPCOM component; CID spells the GUID in CID_STR as a C struct
 * initializer.
 */
public class Illuminator {
	public static final String CONTRACTID = "@sa.elnerix.com/fsl.components.sa.illuminator;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{22312C91-B9BE-43CE-A3D4-029BD3688605}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0x22312C91, 0xB9BE, 0x43CE, { 0xA3, 0xD4, 0x02, 0x9B, 0xD3, 0x68, 0x86, 0x05 } }";
	public static final String DESCRIPTION = "A description of Illuminator goes here.";
}
