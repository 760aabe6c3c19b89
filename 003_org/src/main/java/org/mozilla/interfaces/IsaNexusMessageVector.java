/*
 * Trace message vector of IsaNexusMessage entries, read through a long count and a long index.
 */
package org.mozilla.interfaces;

public interface IsaNexusMessageVector extends IsaTraceMessageVector {
  final static String ISANEXUSMESSAGEVECTOR_IID =
    "{9997c4b9-72a4-4ec0-9d67-f373324139da}";

  long getNumMessages()
    ;

  IsaNexusMessage getMessage(long nth)
    ;

}
