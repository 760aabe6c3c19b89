package com.elnerix.morpho.sa;

/**
 * Archivable Vector Component
 * <br>
 * Component Class
 */
public class SA_ARCHIVABLE_VECTOR {
	/**
	 * Lookups go by this contract ID; CID and CID_STR must stay the same GUID in two notations.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.archivable.vector;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{34C7A396-B372-4d98-80BB-1064D0A2AB48}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0x34C7A396, 0xB372, 0x4d98, { 0x80, 0xBB, 0x10, 0x64, 0xD0, 0xA2, 0xAB, 0x48 } }";
	public static final String DESCRIPTION = "SA Archivable Vector component.";
}
