/*
 * Log message subtype that declares only its interface identifier.
 */
package org.mozilla.interfaces;

public interface IsaWarningMessage extends IsaLogMessage {

	public static final String ISAWARNINGMESSAGE_IID =
    "{ec3742b4-a25a-46c8-94d2-0545876beb23}";

}
