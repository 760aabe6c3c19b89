/*
 * Context event subtype with no members beyond its interface identifier.
 */
package org.mozilla.interfaces;

public interface IsaSoftwareContextEvent extends IsaContextEvent {

	public static final String ISASOFTWARECONTEXTEVENT_IID =
    "{c2ff27a0-34cb-4b83-95de-af3e27e18e9c}";

}
