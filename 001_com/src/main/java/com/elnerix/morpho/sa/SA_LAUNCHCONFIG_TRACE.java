package com.elnerix.morpho.sa;

/**
 * This class provides the specifics for creating the launch configuration trace 
 * service component.
 *
 */
public class SA_LAUNCHCONFIG_TRACE
{
	/**
	 * This is used to uniquely identify an implementation of a particular
	 * contract.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.launchconfig.trace;1";
	/**
	 * String representation of the class ID.
	 */
	public static final String CID_STR = "{7ce3f03c-dd53-4852-b3e6-30651d1e54f1}";
	/**
	 * Class id
	 */
	public static final String CID = "{ 0x7ce3f03c, 0xdd53, 0x4852, { 0xb3, 0xe6, 0x30, 0x65, 0x1d, 0x1e, 0x54, 0xf1 } }";
	/**
	 * A brief description of the component and what it provides.
	 */
	public static final String DESCRIPTION = "Provides access to Trace launch configuration attributes.";
	
}
