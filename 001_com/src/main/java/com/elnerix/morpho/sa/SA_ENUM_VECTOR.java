package com.elnerix.morpho.sa;

/**
 * This class provides the specifics for creating the enum vector service.
 *
 */
public class SA_ENUM_VECTOR
{
	/**
	 * This is used to uniquely identify an implementation of a particular
	 * contract.
	 */
	public static final String CONTRACTID = "@elnerix.com/fsl.components.sa.enum.vector;1";
	/**
	 * String representation of the class ID.
	 */
	public static final String CID_STR = "{81331658-5B1D-416b-83B3-C6DC8808F3DF}";
	/**
	 * Class id
	 */
	public static final String CID = "{ 0x81331658, 0x5B1D, 0x416b, { 0x83, 0xB3, 0xC6, 0xDC, 0x88, 0x08, 0xF3, 0xDF } }";
	/**
	 * A brief description of the component and what it provides.
	 */
	public static final String DESCRIPTION = "SA EnumVector component.";
}
