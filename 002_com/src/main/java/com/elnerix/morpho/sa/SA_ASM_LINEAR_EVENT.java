package com.elnerix.morpho.sa;

/**
 * Registration constants for the asm linear trace event; CID repeats the CID_STR GUID as a C
 * initializer.
 */
public class SA_ASM_LINEAR_EVENT {
    public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.traceevent.asmlinear;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{536c24c8-25b6-492e-93b1-376c3ee3fe54}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0x536c24c8, 0x25b6, 0x492e, { 0x93, 0xb1, 0x37, 0x6c, 0x3e, 0xe3, 0xfe, 0x54 } }";
	public static final String DESCRIPTION = "SA Asm Linear Event component.";
}
