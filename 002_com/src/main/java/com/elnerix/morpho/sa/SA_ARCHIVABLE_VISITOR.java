package com.elnerix.morpho.sa;

/**
 * Archivable Visitor Component
 * <br>
 * Component
 */
public class SA_ARCHIVABLE_VISITOR {
	/**
	 * Lookups go by this contract ID; CID and CID_STR must stay the same GUID in two notations.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.archivable.visitor;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{253BB750-5C40-471a-8E66-34DD4F7EA070}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0x253BB750, 0x5C40, 0x471a, { 0x8E, 0x66, 0x34, 0xDD, 0x4F, 0x7E, 0xA0, 0x70 } }";
	public static final String DESCRIPTION = "SA Archivable Visitor component.";
}
