/*
 * Visitor with one method per concrete log message type, passed to accept on IsaLogMessage and
 * IsaLogMessageVector.
 */
package org.mozilla.interfaces;

public interface IsaLogMessageVisitor extends nsISupports {
  final static String ISALOGMESSAGEVISITOR_IID =
    "{d6dfa548-e5e2-41f2-a52d-1c887052afff}";

  void visitInfoMsg(IsaInfoMessage i)
    ;

  void visitWarningMsg(IsaWarningMessage w)
    ;

  void visitErrorMsg(IsaErrorMessage e)
    ;

  void visitDebugMsg(IsaDebugMessage d)
    ;

}
