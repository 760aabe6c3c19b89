/*
 * Context type returned by IsaTraceEvent.getContext that declares no methods.
 */
package org.mozilla.interfaces;

public interface IsaTraceEventContext extends nsISupports {

	public static final String ISATRACEEVENTCONTEXT_IID =
    "{964356b8-f99f-4635-9e3e-919b1c145300}";

}
