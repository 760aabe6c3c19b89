/*
 * Declares a trace event subtype, extending IsaTraceEvent, that exposes an int tcode and a details
 * string.
 */
package org.mozilla.interfaces;

public interface IsaNexusMessageEvent extends IsaTraceEvent {

  public static final String ISANEXUSMESSAGEEVENT_IID =
    "{41c4b852-7778-444b-be41-9c66f806b97b}";

  public int getTcode();
  public String getDetails();
}
