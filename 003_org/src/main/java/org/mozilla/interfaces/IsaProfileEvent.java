/*
 * Base type for profile events that adds only an interface identifier to nsISupports.
 */
package org.mozilla.interfaces;

public interface IsaProfileEvent extends nsISupports {

	public static final String ISAPROFILEEVENT_IID =
    "{f96694d3-8a24-4626-b365-7078033c977b}";

}
