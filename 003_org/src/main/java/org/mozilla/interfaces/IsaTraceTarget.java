/*
 * Target subtype that declares nothing beyond its identifier.
 */
package org.mozilla.interfaces;

public interface IsaTraceTarget extends IsaTarget {

	public static final String ISATRACETARGET_IID =
    "{7dd130b0-936c-41af-8a96-a321dbfb8c35}";

}
