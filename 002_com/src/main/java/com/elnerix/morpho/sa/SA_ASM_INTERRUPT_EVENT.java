package com.elnerix.morpho.sa;

/**
 * Registration constants for the interrupt trace event; CID repeats the CID_STR GUID in C
 * initializer form.
 */
public class SA_ASM_INTERRUPT_EVENT {
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.traceevent.interrupt;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{E58D7BC6-B76F-4a81-BDD0-DBB837EFC182}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0xE58D7BC6, 0xB76F, 0x4a81, { 0xBD, 0xD0, 0xDB, 0xB8, 0x37, 0xEF, 0xC1, 0x82 } }";
	public static final String DESCRIPTION = "SA Asm Interrupt Trace Event component.";
}
