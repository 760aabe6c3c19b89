package com.elnerix.morpho.sa;

/**
 * Registration constants for the data read trace event; CID repeats the CID_STR GUID as a C
 * initializer.
 */
public class SA_ASM_DATA_READ_EVENT {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.traceevent.dataread;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{9DE62A4B-192D-4a5d-8966-4FFED7150AD6}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0x9DE62A4B, 0x192D, 0x4a5d, { 0x89, 0x66, 0x4F, 0xFE, 0xD7, 0x15, 0x0A, 0xD6 } }";
	public static final String DESCRIPTION = "SA Asm Data Read Event component.";
}
