/*
 * Message log with a settable size cap and a clear method. The four log methods each take a typed
 * message and a flag, getMessages returns the stored list, and attach and detach register
 * IsaLogListener callbacks.
 */
package org.mozilla.interfaces;

public interface IsaLog extends nsISupports {
  final static String ISALOG_IID =
    "{e6010207-c4f7-4eb2-813f-1c41db476923}";

  void setMaxSize(long i)
    ;

  void clear()
    ;

  void logInfoMsg(IsaInfoMessage i, boolean b)
    ;

  void logWarningMsg(IsaWarningMessage w, boolean b)
    ;

  void logErrorMsg(IsaErrorMessage e, boolean b)
    ;

  void logDebugMsg(IsaDebugMessage d, boolean b)
    ;

  IsaLogMessageVector getMessages()
    ;

  void attach(IsaLogListener l)
    ;

  void detach(IsaLogListener l)
    ;

}
