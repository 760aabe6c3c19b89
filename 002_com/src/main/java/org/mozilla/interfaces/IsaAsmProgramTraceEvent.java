/*
 * Declares an XPCOM-style trace event interface that pairs one source instruction and an address
 * with an indexed execution history of time stamps and metrics.
 */
package org.mozilla.interfaces;

public interface IsaAsmProgramTraceEvent extends nsISupports {

  public static final String ISAASMPROGRAMTRACEEVENT_IID =
    "{aa7bb312-3034-4b48-8cad-43447277cef8}";

  public IsaAsmInstructionInfo getSrcInstInfo();
  public IsaAsmInstructionInfoVector getExecHistInstInfo();
  public IsaAddress getAddress();
  public int getExecHistSize();
  public IsaUInt64 getExecHistTimeStamp(int index);
  public IsaMetricsInfo getExecHistMetricsInfo(int index);
}
