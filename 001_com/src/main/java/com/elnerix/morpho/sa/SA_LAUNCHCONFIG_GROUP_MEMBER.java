package com.elnerix.morpho.sa;

/**
 * This class provides the specifics for creating the launch config group
 * service component, which provides access to the group launch attributes
 * for each configuration in the group.
 *
 */
public class SA_LAUNCHCONFIG_GROUP_MEMBER
{
	/**
	 * This is used to uniquely identify an implementation of a particular
	 * contract.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.launchconfig.group.member;1";
	/**
	 * String representation of the class ID.
	 */
	public static final String CID_STR = "{dc15d784-a5f1-4333-b7dd-0731f597aa89}";
	/**
	 * Class id
	 */
	public static final String CID = "{ 0xdc15d784, 0xa5f1, 0x4333, { 0xb7, 0xdd, 0x07, 0x31, 0xf5, 0x97, 0xaa, 0x89 } }";
	/**
	 * A brief description of the component and what it provides.
	 */
	public static final String DESCRIPTION = "Provides access to the group launch attributes for a particular launch configuration in a group.";
	
}
