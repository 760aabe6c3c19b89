package com.elnerix.morpho.sa;

/**
 * Registration constants for the asm instruction info component; CID repeats the CID_STR GUID as a
 * C initializer.
 */
public class SA_ASM_INSTRUCTION_INFO {
   	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.asminstructioninfo;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{1744B549-DAAF-412a-B09F-16136BF52DA0}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0x1744B549, 0xDAAF, 0x412a, { 0xB0, 0x9F, 0x16, 0x13, 0x6B, 0xF5, 0x2D, 0xA0 } }";
	public static final String DESCRIPTION = "SA Asm Instruction Info component.";
}
