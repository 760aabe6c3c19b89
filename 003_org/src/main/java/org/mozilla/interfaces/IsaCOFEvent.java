package org.mozilla.interfaces;

/**
 * Represents a change of flow event.
 *
 */
public interface IsaCOFEvent
    extends IsaProgramTraceEvent
{
    /**
     * Change-of-flow event that adds the target function info.
     */
    public final static String ISACOFEVENT_IID =
        "{9ee9e522-bfee-479b-a087-591ea7e829ca}";

    /**
     * Returns the target function info for this object.
     * @return target function info.
     */
    public IsaFunctionInfo getTargFunctionInfo();
}
