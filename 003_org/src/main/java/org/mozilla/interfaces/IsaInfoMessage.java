/*
 * Log message subtype, which IsaLog.logInfoMsg and the visitor handle on their own paths.
 */
package org.mozilla.interfaces;

public interface IsaInfoMessage extends IsaLogMessage {
  final static String ISAINFOMESSAGE_IID =
    "{51074640-34e5-4c0f-94fb-6faa4469ed0c}";

}
