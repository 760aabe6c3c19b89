package com.elnerix.morpho.sa;

/**
 * This class provides the specifics for creating the SA launch configuration service.
 */
public class SA_LAUNCHCONFIG
{
	/**
	 * This is used to uniquely identify an implementation of a particular
	 * contract.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.launchconfig;1";
	/**
	 * String representation of the class ID.
	 */
	public static final String CID_STR = "{155b1103-acff-4b6c-b4a2-3a3aee0986d5}";
	/**
	 * Class id
	 */
	public static final String CID = "{ 0x155b1103, 0xacff, 0x4b6c, { 0xb4, 0xa2, 0x3a, 0x3a, 0xee, 0x09, 0x86, 0xd5 } }";
	/**
	 * A brief description of the component and what it provides.
	 */
	public static final String DESCRIPTION = "Provides access to the launch configuration attributes.";
	
}
