/*
 * Packet exposing a count of long data values and access to them by index.
 */
package org.mozilla.interfaces;

public interface IsaNexusPacket extends nsISupports {
  final static String ISANEXUSPACKET_IID =
    "{5dc6d059-f696-40aa-870c-e0b015052b37}";

  long getNumData()
    ;

  long getData(long nth)
    ;

}
