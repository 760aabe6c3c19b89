package com.elnerix.morpho.sa;

/**
 * This contains the XPCOM information of the SA Nexus Message component, for Morpho.
 */
public class SA_NEXUSMESSAGE
{

    /**
     * CID_STR and CID hold the same class ID, as a registry string and as a struct initializer;
     * change both together.
     */
    public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.nexus.message;1";
    public static final String CID_STR = "{6BFD4510-1604-4dd9-8A23-F95828BBF95A}";
    public static final String CID = "{ 0x6BFD4510, 0x1604, 0x4dd9, { 0x8A, 0x23, 0xF9, 0x58, 0x28, 0xBB, 0xF9, 0x5A } }";

    public static final String DESCRIPTION = "SA Nexus Message component.";

}
