package com.elnerix.morpho.sa;

/**
 * Registration constants for the data trace event; CID repeats the CID_STR GUID in C initializer
 * form.
 */
public class SA_ASM_DATA_TRACE_EVENT {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.traceevent.datatrace;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{C77287F1-9E9C-4B6A-80FB-75F01CAFE836}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0xC77287F1, 0x9E9C, 0x4B6A, { 0x80, 0xFB, 0x75, 0xF0, 0x1C, 0xAF, 0xE8, 0x36 } }";
	public static final String DESCRIPTION = "SA Asm Data Trace Event component.";

}
