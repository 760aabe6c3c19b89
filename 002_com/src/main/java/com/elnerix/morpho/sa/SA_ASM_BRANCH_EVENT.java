package com.elnerix.morpho.sa;

/**
 * Registration constants for the asm branch trace event; CID repeats the CID_STR GUID as a C
 * initializer.
 */
public class SA_ASM_BRANCH_EVENT {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.traceevent.asmbranch;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{AFBD2989-BD2B-4733-81EC-BAC7F2226368}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0xAFBD2989, 0xBD2B, 0x4733, { 0x81, 0xEC, 0xBA, 0xC7, 0xF2, 0x22, 0x63, 0x68 } }";
	public static final String DESCRIPTION = "SA Asm Branch Event component.";
}
