package com.elnerix.morpho.sa;

/**
 * Archive Plugin Component
 * <br>
 * Component
 */
public class SA_ARCHIVEPLUGIN {
    /**
     * Lookups go by this contract ID; CID and CID_STR must stay one GUID in two notations.
     */
    public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.archiveplugin;1";
    // Update comment and Instance .id file if component id is modified
    public static final String CID_STR = "{FD8473A2-F0D4-46a9-A7C5-A75012067632}";
    // Update comment and Instance .id file if component id is modified
    public final static String CID = "{ 0xFD8473A2, 0xF0D4, 0x46a9, { 0xA7, 0xC5, 0xA7, 0x50, 0x12, 0x06, 0x76, 0x32 } }";
	public static final String DESCRIPTION = "SA Archive Plugin component.";
}
