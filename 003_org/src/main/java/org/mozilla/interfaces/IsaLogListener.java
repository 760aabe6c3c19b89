/*
 * Observer registered through IsaLog.attach, with one callback per message type (info, warning,
 * error and debug) and one for clearing.
 */
package org.mozilla.interfaces;

public interface IsaLogListener extends nsISupports {
  final static String ISALOGLISTENER_IID =
    "{54374988-1d63-4826-ac1a-43c5bd66b6fb}";

  void onInfoMsg(IsaInfoMessage i)
    ;

  void onWarningMsg(IsaWarningMessage w)
    ;

  void onErrorMsg(IsaErrorMessage e)
    ;

  void onDebugMsg(IsaDebugMessage d)
    ;

  void onClear()
    ;

}
