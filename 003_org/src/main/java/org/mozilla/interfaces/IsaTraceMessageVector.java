/*
 * Message container type that declares no methods beyond its identifier.
 */
package org.mozilla.interfaces;

public interface IsaTraceMessageVector extends nsISupports {

	public static final String ISATRACEMESSAGEVECTOR_IID =
    "{c0ef888a-cb94-44b4-b9bc-eb1901648d99}";

}
