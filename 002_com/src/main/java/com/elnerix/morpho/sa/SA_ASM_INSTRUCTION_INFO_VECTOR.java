package com.elnerix.morpho.sa;

/**
 * Registration constants for the instruction info vector; CID and CID_STR must stay the same GUID
 * in two notations.
 */
public class SA_ASM_INSTRUCTION_INFO_VECTOR {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.asminstructioninfo.vector;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{9212E31D-39D5-4b14-A1B9-4AF01E78832C}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0x9212E31D, 0x39D5, 0x4b14, { 0xA1, 0xB9, 0x4A, 0xF0, 0x1E, 0x78, 0x83, 0x2C } }";
	public static final String DESCRIPTION = "SA Asm Instruction Info Vector component.";
}
