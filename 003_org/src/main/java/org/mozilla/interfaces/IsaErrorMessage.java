/*
 * Subtype of the log message for errors that declares only its interface ID.
 */
package org.mozilla.interfaces;

public interface IsaErrorMessage extends IsaLogMessage {

  public static final String ISAERRORMESSAGE_IID =
    "{7d3e81eb-a535-4f2a-b90b-fd973f9a1ba1}";
}
