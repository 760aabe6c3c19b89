package org.mozilla.interfaces;

/**
 * Locates an event by raw message index and offset. Both are held as IsaUInt64 rather than a Java
 * long.
 */
public interface IsaEventID extends nsISupports {

  public static final String ISAEVENTID_IID =
    "{ce7140a1-1932-46ba-ad7c-89c03a6400d1}";

  /**
   * Returns the raw message index
   */
  public IsaUInt64 getRawMsgIndex();

  /**
   * Returns the size of the raw message
   */
  public long getRawMsgSize();

  /**
   * Returns the event offset
   */
  public IsaUInt64 getEventOffset();
}
