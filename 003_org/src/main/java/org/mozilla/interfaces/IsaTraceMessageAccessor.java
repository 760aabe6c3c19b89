/*
 * Reports a message count and returns the messages between a start and an end message ID as an
 * IsaTraceMessageVector.
 */
package org.mozilla.interfaces;

public interface IsaTraceMessageAccessor extends nsISupports {

	public static final String ISATRACEMESSAGEACCESSOR_IID =
    "{813f34b8-3486-48d6-b4ee-0a9d50c070c3}";

   long getMessageCount();

  IsaTraceMessageVector getTraceMessages(long startMessageId,
                                                  long endMessageId);

}
