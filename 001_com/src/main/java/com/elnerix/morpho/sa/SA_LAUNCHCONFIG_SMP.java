package com.elnerix.morpho.sa;

/**
 * This class provides the specifics for creating the launch configuration SMP 
 * service component.
 *
 */
public class SA_LAUNCHCONFIG_SMP
{
	/**
	 * This is used to uniquely identify an implementation of a particular
	 * contract.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.launchconfig.smp;1";
	/**
	 * String representation of the class ID.
	 */
	public static final String CID_STR = "{50264734-6134-4aad-b6ac-e60521499aa5}";
	/**
	 * Class id
	 */
	public static final String CID = "{ 0x50264734, 0x6134, 0x4aad, { 0xb6, 0xac, 0xe6, 0x05, 0x21, 0x49, 0x9a, 0xa5 } }";
	/**
	 * A brief description of the component and what it provides.
	 */
	public static final String DESCRIPTION = "Provides access to SMP System launch configuration attributes.";
	
}
