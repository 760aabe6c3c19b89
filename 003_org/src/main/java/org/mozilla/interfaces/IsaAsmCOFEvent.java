package org.mozilla.interfaces;

/**
 * Represents a change of flow event.
 *
 */
public interface IsaAsmCOFEvent
    extends nsISupports
{
    /**
     * Gives the change-of-flow target both as instruction info and as a bare address.
     */
    public final static String ISAASMCOFEVENT_IID =
        "{1d698c24-6794-4773-a24f-d76829fccf64}";

    /**
     * Returns the target instruction info for this object.
     * @return target instruction info.
     */
    public IsaAsmInstructionInfo getTargInstInfo();

    /**
     * Returns the target address for this object.
     * @return target address.
     */
    public IsaAddress getTargetAddress();
}
