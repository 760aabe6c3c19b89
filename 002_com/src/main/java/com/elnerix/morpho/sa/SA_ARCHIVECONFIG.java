package com.elnerix.morpho.sa;

/**
 * Archive ConfigBlock component
 */
public class SA_ARCHIVECONFIG {
    /**
     * Lookups go by this contract ID; CID and CID_STR must stay one GUID in two notations.
     */
    public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.archiveconfig;1";
    // Update comment and Instance .id file if component id is modified
    public static final String CID_STR = "{FA509D03-2F59-4442-9EC6-3D34DB23F7DC}";
    // Update comment and Instance .id file if component id is modified
    public final static String CID = "{ 0xFA509D03, 0x2F59, 0x4442, { 0x9E, 0xC6, 0x3D, 0x34, 0xDB, 0x23, 0xF7, 0xDC } }";
	public static final String DESCRIPTION = "SA ConfigBlock component.";
}
