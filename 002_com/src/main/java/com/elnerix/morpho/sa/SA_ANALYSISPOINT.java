package com.elnerix.morpho.sa;

/**
 * Registration constants for the analysis point component; CID repeats the CID_STR GUID in C
 * initializer form.
 */
public class SA_ANALYSISPOINT {
    public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.analyispoint;1";
    // Update comment and Instance .id file if component id is modified
    public static final String CID_STR = "{D3EF38CA-238F-11DF-92D5-DA7F55D89593}";
    // Update comment and Instance .id file if component id is modified
    public final static String CID = "{ 0xD3EF38CA, 0x238F, 0x11DF, { 0x92, 0xD5, 0xDA, 0x7F, 0x55, 0xD8, 0x95, 0x93 } }";
	public static final String DESCRIPTION = "SA Analysispoint component.";
}
