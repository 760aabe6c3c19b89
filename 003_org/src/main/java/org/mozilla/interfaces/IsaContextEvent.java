/*
 * Context event type that adds only its own IID to the trace event type.
 */
package org.mozilla.interfaces;

public interface IsaContextEvent
    extends IsaTraceEvent
{
    public static final String ISACONTEXTEVENT_IID =
        "{cf14e32f-bae5-47d9-afb9-f9e10085df6d}"; // {cf14e32f-bae5-47d9-afb9-f9e10085df6d}
}
