/*
 * Holds the identifying constants for a component: a contract ID, one class ID written both as a
 * registry string and as a structured initializer, and a description.
 */
package com.elnerix.morpho.core.components;

/**
 * This component allows extension of the timeout used in tests
 */
public class CoreTestTimeExtend
{
	public static final String CONTRACTID = "@coremorpho.elnerix.com/fsl.components.core.TestTimeExtend;1";
    public static final String CID_STR = "{EE2F001E-5B54-42e0-B07C-15B6F2E550D5}";
    public static final String CID = "{ 0xEE2F001E, 0x5B54, 0x42e0, { 0xB0, 0x7C, 0x15, 0xB6, 0xF2, 0xE5, 0x50, 0xD5 } }";
	public static final String DESCRIPTION = "Helper for extending the timeout used in tests";
}
