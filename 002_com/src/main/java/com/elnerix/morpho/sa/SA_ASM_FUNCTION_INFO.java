package com.elnerix.morpho.sa;

/**
 * Registration constants for the asm function info component; CID repeats the CID_STR GUID as a C
 * initializer.
 */
public class SA_ASM_FUNCTION_INFO {
   	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.asmfunctioninfo;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{25CB62D5-3A67-4764-9C6E-ACAFA5C64945}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0x25CB62D5, 0x3A67, 0x4764, { 0x9C, 0x6E, 0xAC, 0xAF, 0xA5, 0xC6, 0x49, 0x45 } }";
	public static final String DESCRIPTION = "SA Asm Function Info component.";
}
