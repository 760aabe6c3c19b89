package com.elnerix.morpho.sa;

/**
 * This class provides the specifics for creating the launch configuration smp
 * project cores component, which is used to access the cores that make up
 * the SMP project.
 * 
 * 
 */
public class SA_LAUNCHCONFIG_SMP_CORES
{
	/**
	 * This is used to uniquely identify an implementation of a particular
	 * contract.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.launchconfig.smp.cores;1";
	
	/**
	 * String representation of the class ID.
	 */
	public static final String CID_STR = "{ecce152f-5e67-4f4f-91d0-6c95cec385db}";
	/**
	 * Class id
	 */
	public static final String CID = "{ 0xecce152f, 0x5e67, 0x4f4f, { 0x91, 0xd0, 0x6c, 0x95, 0xce, 0xc3, 0x85, 0xdb } }";
	/**
	 * A brief description of the component and what it provides.
	 */
	public static final String DESCRIPTION = "Provides access to a vector of core names that make up the SMP.";
}
