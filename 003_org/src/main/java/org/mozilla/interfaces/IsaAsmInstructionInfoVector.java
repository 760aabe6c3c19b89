package org.mozilla.interfaces;

/**
 * A vector (array) of IsaAsmInstructionInfo-derived objects.
 */
public interface IsaAsmInstructionInfoVector
    extends nsISupports
{
    /**
     * Indexed with int like IsaArchivableVector; get accepts indices below size().
     */
    public final static String ISAASMINSTRUCTIONINFOVECTOR_IID =
        "{db1f071b-0e8c-4a08-9e7e-68c5aa69931a}";

    /**
     * Gets the IsaAsmInstructionInfo at index i.
     * @param i The index of the asm instruction.
     * @return The IsaAsmInstructionInfo at index i.
     */
    public IsaAsmInstructionInfo get(int i);

    /**
     * Gets the number of entries in this vector.
     * @return Number of entries in this vector.
     */
    public int size();
}
