package com.elnerix.morpho.sa;

/**
 * AnalysisPoint Vector Component
 * <br>
 * Component Class
 */
public class SA_ANALYSISPOINT_VECTOR {
	/**
	 * Lookups go by this contract ID; CID and CID_STR must stay the same GUID in two notations.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.analyispoint.vector;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{E98F06C6-2388-11DF-8EE7-DD5355D89593}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0xE98F06C6, 0x2388, 0x11DF, { 0x8E, 0xE7, 0xDD, 0x53, 0x55, 0xD8, 0x95, 0x93 } }";
	public static final String DESCRIPTION = "SA Analysispoint Vector component.";
}
