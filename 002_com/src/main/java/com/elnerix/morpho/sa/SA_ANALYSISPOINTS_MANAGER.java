package com.elnerix.morpho.sa;

/**
 * AnalysisPoints Manager Component
 * <br>
 * Component Class
 */
public class SA_ANALYSISPOINTS_MANAGER {
	/**
	 * Lookups go by this contract ID; CID and CID_STR must stay the same GUID in two notations.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.analysispoints.manager;1";
	// Update comment and Instance .id file if component id is modified
	public static final String CID_STR = "{a14f03e1-1ae4-11df-8a39-0800200c9a66}";
	// Update comment and Instance .id file if component id is modified
	public final static String CID = "{ 0xa14f03e1, 0x1ae4, 0x11df, { 0x8a, 0x39, 0x08, 0x00, 0x20, 0x0c, 0x9a, 0x66 } }";
	public static final String DESCRIPTION = "SA Analysispoints Manager component.";
}
