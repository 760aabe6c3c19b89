package com.elnerix.morpho.sa;

/**
 * This class provides the specifics for creating the launch configuration CCS 
 * service component.
 *
 */
public class SA_LAUNCHCONFIG_CCS
{
	/**
	 * This is used to uniquely identify an implementation of a particular
	 * contract.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.launchconfig.ccs;1";
	/**
	 * String representation of the class ID.
	 */
	public static final String CID_STR = "{6c8a119b-4c51-4788-adeb-1cd9f0edc908}";
	/**
	 * Class id
	 */
	public static final String CID = "{ 0x6c8a119b, 0x4c51, 0x4788, { 0xad, 0xeb, 0x1c, 0xd9, 0xf0, 0xed, 0xc9, 0x08 } }";
	/**
	 * A brief description of the component and what it provides.
	 */
	public static final String DESCRIPTION = "Provides access to CCS Connection launch configuration attributes.";
	
}
