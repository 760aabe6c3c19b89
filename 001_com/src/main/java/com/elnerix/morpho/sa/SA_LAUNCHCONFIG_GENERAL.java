package com.elnerix.morpho.sa;

/**
 * This class provides the specifics for creating the general launch configuration 
 * service component.
 *
 */
public class SA_LAUNCHCONFIG_GENERAL
{
	/**
	 * This is used to uniquely identify an implementation of a particular
	 * contract.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.launchconfig.general;1";
	/**
	 * String representation of the class ID.
	 */
	public static final String CID_STR = "{9dc39cf7-d4c3-4645-b2bb-7e7bd385b77c}";
	/**
	 * Class id
	 */
	public static final String CID = "{ 0x9dc39cf7, 0xd4c3, 0x4645, { 0xb2, 0xbb, 0x7e, 0x7b, 0xd3, 0x85, 0xb7, 0x7c } }";
	/**
	 * A brief description of the component and what it provides.
	 */
	public static final String DESCRIPTION = "Provides access to the General launch configuration attributes.";
	
}
