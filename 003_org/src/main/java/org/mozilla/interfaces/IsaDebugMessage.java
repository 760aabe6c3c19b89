/*
 * Log message that also records a source file name and an int line number, each with its own
 * setter and getter.
 */
package org.mozilla.interfaces;

public interface IsaDebugMessage extends IsaLogMessage {

  public static final String ISADEBUGMESSAGE_IID =
    "{2f69ade2-c2b1-4683-868c-7102364d8c6a}";

  public void setSourceFile(String nsDbgMsgSrcfname);

  public String getSourceFile();

  public void setLineNo(int nLineNo);

  public int getLineNo();
}
