package org.mozilla.interfaces;

/**
 * This object represents the information related to the function of
 * an assembly instruction.
 *
 */
public interface IsaAsmFunctionInfo
    extends nsISupports
{
    /**
     * Exposes only the function's address.
     */
    public final static String ISAASMFUNCTIONINFO_IID =
        "{9d832433-1c34-41a8-af4e-83be084bb8cf}";

    /**
     * Returns the address of the function.
     * @return The function address.
     */
    public IsaAddress getFunctionAddress();
}
