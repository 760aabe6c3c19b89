/*
 * Indexed list of log messages with size, get, and an accept that takes a visitor.
 */
package org.mozilla.interfaces;

public interface IsaLogMessageVector extends nsISupports {
  final static String ISALOGMESSAGEVECTOR_IID =
    "{ad7b2656-0b65-4042-8673-87f0b8135889}";

  IsaLogMessage get(int i)
    ;

  int size()
    ;

  void accept(IsaLogMessageVisitor v)
    ;

}
