package com.elnerix.morpho.sa;

/**
 * Registration constants for the data write trace event; CID repeats the CID_STR GUID as a C
 * initializer.
 */
public class SA_ASM_DATA_WRITE_EVENT {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.traceevent.datawrite;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{3A08861D-9867-4b59-94FC-115DC3EF659A}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0x3A08861D, 0x9867, 0x4b59, { 0x94, 0xFC, 0x11, 0x5D, 0xC3, 0xEF, 0x65, 0x9A } }";
	public static final String DESCRIPTION = "SA Asm Data Write Event component.";
}
