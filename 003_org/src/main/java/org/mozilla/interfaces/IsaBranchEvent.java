/*
 * Branch event type that adds only its own IID to the change of flow event.
 */
package org.mozilla.interfaces;

public interface IsaBranchEvent
    extends IsaCOFEvent
{
    public static final String ISABRANCHEVENT_IID =
        "{8a094e9d-935f-43f1-922e-42209a643b4f}"; // {8a094e9d-935f-43f1-922e-42209a643b4f}
}
