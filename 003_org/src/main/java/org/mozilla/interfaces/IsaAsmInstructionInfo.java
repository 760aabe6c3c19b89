package org.mozilla.interfaces;

/**
 * This object represents the information related to an assembly instruction
 * execution event.
 *
 */
public interface IsaAsmInstructionInfo
    extends nsISupports
{
    /**
     * isNil lets callers tell an empty placeholder from real instruction info before reading other
     * fields. Size is in bytes; address, source location and function info come as separate
     * objects.
     */
    public final static String ISAASMINSTRUCTIONINFO_IID =
        "{d6e33040-68c0-4fb1-ab16-0c1b927d929f}";

    /**
     * Returns true if this object is the nil value.
     * @return bool indicating nil status.
     */
    public boolean isNil();

    /**
     * Returns true if the condition code of the instruction is true.
     * @return condition code flag.
     */
    public boolean getCondFlag();

    /**
     * Returns the disassembly string.
     * @return disassembled instruction.
     */
    public String getDisassembly();

    /**
     * Returns the size of the instruction in bytes.
     * @return size of instruction in bytes.
     */
    public long getSize();

    /**
     * Returns the address of the instruction.
     * @return address of the instruction.
     */
    public IsaAddress getAddress();

    /**
     * Returns the source location information.
     * @return source location.
     */
    public IsaSourceLocation getSourceLocation();

    /**
     * Returns the function information.
     * @return the function information.
     */
    public IsaAsmFunctionInfo getFunctionInfo();
}
