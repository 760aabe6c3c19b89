package com.elnerix.morpho.sa;

/**
 * This class provides the specifics for creating the launch configuration system
 * project cores component, which is used to access the cores that make up
 * the system project.
 * 
 * 
 */
public class SA_LAUNCHCONFIG_SYSTEM_CORES
{
	/**
	 * This is used to uniquely identify an implementation of a particular
	 * contract.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.launchconfig.system.cores;1";
	
	/**
	 * String representation of the class ID.
	 */
	public static final String CID_STR = "{726e2a22-d4d7-496d-8d04-4598e5260f1a}";
	/**
	 * Class id
	 */
	public static final String CID = "{ 0x726e2a22, 0xd4d7, 0x496d, { 0x8d, 0x04, 0x45, 0x98, 0xe5, 0x26, 0x0f, 0x1a } }";
	/**
	 * A brief description of the component and what it provides.
	 */
	public static final String DESCRIPTION = "Provides access to a vector of core names that make up the system.";
}
