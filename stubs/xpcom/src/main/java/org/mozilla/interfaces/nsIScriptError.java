/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIScriptError (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIScriptError extends nsIConsoleMessage {

  String NS_ISCRIPTERROR_IID =
    "{b0196fc7-1913-441a-882a-453c0d8b89b8}";

  String getCategory();

  long getColumnNumber();

  String getErrorMessage();

  long getFlags();

  long getLineNumber();

  String getSourceLine();

  String getSourceName();

}
