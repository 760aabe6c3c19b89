/*
 * Message made of indexed packets, with a packet count and a TCode value.
 */
package org.mozilla.interfaces;

public interface IsaNexusMessage extends nsISupports {
  final static String ISANEXUSMESSAGE_IID =
    "{28e1631a-eed6-4ded-bde0-ac7d8e5a1e72}";

  long getNumPackets()
    ;

  long getTCode()
    ;

  IsaNexusPacket getPacket(long nth)
    ;

}
