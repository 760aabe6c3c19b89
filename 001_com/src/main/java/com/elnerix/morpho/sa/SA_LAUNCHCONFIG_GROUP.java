package com.elnerix.morpho.sa;

/**
 * This class provides the specifics for creating the launch configuration 
 * group service component.
 * 
 * 
 */
public class SA_LAUNCHCONFIG_GROUP
{
	/**
	 * This is used to uniquely identify an implementation of a particular
	 * contract.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.launchconfig.group;1";
	/**
	 * String representation of the class ID.
	 */
	public static final String CID_STR = "{1ecedd30-3fbb-481b-b18c-1e2f652fc8c2}";
	/**
	 * Class id
	 */
	public static final String CID = "{ 0x1ecedd30, 0x3fbb, 0x481b, { 0xb1, 0x8c, 0x1e, 0x2f, 0x65, 0x2f, 0xc8, 0xc2 } }";
	/**
	 * A brief description of the component and what it provides.
	 */
	public static final String DESCRIPTION = "Provides access to attributes for a launch configuration group.";
	
}
