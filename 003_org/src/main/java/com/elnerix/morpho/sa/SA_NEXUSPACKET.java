package com.elnerix.morpho.sa;

/**
 * This contains the XPCOM information of the SA Nexus Message Packet component, for Morpho.
 */
public class SA_NEXUSPACKET {

    /**
     * CID_STR and CID hold the same class ID, as a registry string and as a struct initializer;
     * change both together.
     */
    public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.nexus.packet;1";
    public static final String CID_STR = "{BEF9F68F-D3ED-4028-87C3-AD5B0E8CFD8A}";
    public static final String CID = "{ 0xBEF9F68F, 0xD3ED, 0x4028, { 0x87, 0xC3, 0xAD, 0x5B, 0x0E, 0x8C, 0xFD, 0x8A } }";

    public static final String DESCRIPTION = "SA Nexus Message Packet component.";

}
