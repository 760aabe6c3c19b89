package org.mozilla.interfaces;

/**
 * Represents information specific to instruction execution events.
 *
 */
public interface IsaAsmProgramTraceEvent
    extends nsISupports
{
    /**
     * getExecHistSize gives the count of history entries that bounds n in getExecHistTimeStamp;
     * each time stamp identifies one event uniquely.
     */
    public final static String ISAASMPROGRAMTRACEEVENT_IID =
        "{aa7bb312-3034-4b48-8cad-43447277cef8}";

    /**
     * Gets the source instruction info object for this event.
     * @return the source instruction info object for this event.
     */
    public IsaAsmInstructionInfo getSrcInstInfo();

    /**
     * Gets the instruction infos of the execution history.
     * @return vector of execution history instruction infos.
     */
    public IsaAsmInstructionInfoVector getExecHistInstInfo();

    /**
     * Gets the source instruction address for this event.
     * @return the source instruction address.
     */
    public IsaAddress getAddress();

    /**
     * Returns the size of the execution history.
     * @return Size of the execution history.
     */
    public int getExecHistSize();

    /**
     * Returns the execution history time stamp at the specified index.
     * @param n Index of the time stamp to retrieve.
     * @return Time stamp unique event identifier.
     */
    public IsaUInt64 getExecHistTimeStamp(int n);
}
