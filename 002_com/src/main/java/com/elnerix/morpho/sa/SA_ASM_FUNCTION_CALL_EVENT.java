package com.elnerix.morpho.sa;

/**
 * Registration constants for the function call trace event; CID repeats the CID_STR GUID as a C
 * initializer.
 */
public class SA_ASM_FUNCTION_CALL_EVENT {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.traceevent.asmfunctioncall;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{AEB5471A-7BEE-488b-9128-A4C3B29CC227}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0xAEB5471A, 0x7BEE, 0x488b, { 0x91, 0x28, 0xA4, 0xC3, 0xB2, 0x9C, 0xC2, 0x27 } }";
	public static final String DESCRIPTION = "SA Asm Function Call Event component.";
}
