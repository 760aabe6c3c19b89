/*
 * Log entry with settable text, a timestamp string and an int id, whose accept takes an
 * IsaLogMessageVisitor.
 */
package org.mozilla.interfaces;

public interface IsaLogMessage extends nsISupports {
  final static String ISALOGMESSAGE_IID =
    "{f29e7dc5-2cb1-48a8-becb-1df46ff911b4}";

  void setMsgString(String msgString)
    ;

  String getMsgString()
    ;

  String getTimeStamp()
    ;

  int getID()
    ;

  void accept(IsaLogMessageVisitor v)
    ;

}
