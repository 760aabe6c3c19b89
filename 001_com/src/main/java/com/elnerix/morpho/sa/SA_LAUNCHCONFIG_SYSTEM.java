package com.elnerix.morpho.sa;

/**
 * This class provides the specifics for creating the launch configuration system
 * service component.
 *
 */
public class SA_LAUNCHCONFIG_SYSTEM
{
	/**
	 * This is used to uniquely identify an implementation of a particular
	 * contract.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.launchconfig.system;1";
	/**
	 * String representation of the class ID.
	 */
	public static final String CID_STR = "{8f2cb914-a0aa-453e-8382-b4e5541bff3d}";
	/**
	 * Class id
	 */
	public static final String CID = "{ 0x8f2cb914, 0xa0aa, 0x453e, { 0x83, 0x82, 0xb4, 0xe5, 0x54, 0x1b, 0xff, 0x3d } }";
	/**
	 * A brief description of the component and what it provides.
	 */
	public static final String DESCRIPTION = "Provides access to System launch configuration attributes.";
	
}
