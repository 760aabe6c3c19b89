package org.mozilla.interfaces;

/**
 * This object indicates a sequential flow execution.  There is no branch,
 * jump, or call involved, just sequential flow execution.
 *
 */
public interface IsaAsmLinearEvent
    extends nsISupports
{
    /**
     * Marker with no methods: sequential execution with no branch, jump or call.
     */
    public final static String ISAASMLINEAREVENT_IID =
        "{85d0b705-3db0-4420-a25b-2dc57d63250d}";
}
