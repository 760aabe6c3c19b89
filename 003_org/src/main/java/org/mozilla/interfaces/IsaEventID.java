/*
 * Locates an event through a raw message index, a size and a count, plus the event's offset as an
 * IsaUInt64.
 */
package org.mozilla.interfaces;

public interface IsaEventID extends nsISupports {

  public static final String ISAEVENTID_IID =
    "{ce7140a1-1932-46ba-ad7c-89c03a6400d1}";

  public IsaUInt64 getRawMsgIndex();

  public long getRawMsgSize();

  public IsaUInt64 getEventOffset();

  public long getRawMsgCount();
}
