package com.elnerix.morpho.sa;

/**
 * Registration constants for the AnalysisData vector; CID repeats the CID_STR GUID in C
 * initializer form.
 */
public class SA_ANALYSISDATA_VECTOR {
    public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.analysisdata.vector;1";
    // Update comment and Instance .id file if component id is modified
    public static final String CID_STR = "{AD9CA88C-A547-492f-8A40-168B06BF6CD7}";
    // Update comment and Instance .id file if component id is modified
    public final static String CID = "{ 0xAD9CA88C, 0xA547, 0x492f, { 0x8A, 0x40, 0x16, 0x8B, 0x06, 0xBF, 0x6C, 0xD7 } }";
	public static final String DESCRIPTION = "SA AnalysisData Vector component.";
}
