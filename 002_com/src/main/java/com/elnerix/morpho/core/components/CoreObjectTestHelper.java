package com.elnerix.morpho.core.components;

/**
 * This is a helper component used to create objects needed for tests.
 * It is NOT to be used for any non-test functionality.
 */
public class CoreObjectTestHelper
{
	public static final String CONTRACTID = "@coremorpho.elnerix.com/fsl.components.core.test.object.helper;1";
    public static final String CID_STR = "{7CDD5134-3514-4606-8C9C-D255C6AF96DB}";
    /**
     * CID is the same identifier as CID_STR, written as a C struct initializer; change both
     * together.
     */
    public static final String CID = "{ 0x7CDD5134, 0x3514, 0x4606, { 0x8C, 0x9C, 0xD2, 0x55, 0xC6, 0xAF, 0x96, 0xDB } }";
    public static final String DESCRIPTION = "Test helper for creating many C++ objects, for test purposes only.";
}
