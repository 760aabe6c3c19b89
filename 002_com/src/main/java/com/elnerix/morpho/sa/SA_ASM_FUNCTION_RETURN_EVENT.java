package com.elnerix.morpho.sa;

/**
 * Registration constants for the function return trace event; CID repeats the CID_STR GUID in C
 * initializer form.
 */
public class SA_ASM_FUNCTION_RETURN_EVENT {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.traceevent.asmfunctionreturn;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{BF53B5C9-5316-4335-841C-C38C488711E9}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0xBF53B5C9, 0x5316, 0x4335, { 0x84, 0x1C, 0xC3, 0x8C, 0x48, 0x87, 0x11, 0xE9 } }";
	public static final String DESCRIPTION = "SA Asm Function Return Event component.";
}
