/*
 * Visitor over trace events with a separate method for each of fifteen event interfaces, from
 * function calls to info messages. An implementation must supply every method, so adding one here
 * forces every implementer to change.
 */
package org.mozilla.interfaces;

public interface IsaTraceEventVisitor extends IsaAnalysisDataVisitor {

	public static final String ISATRACEEVENTVISITOR_IID =
    "{865a9f95-8d2c-4c54-bc94-b29dfbc73581}";

  void visitFunctionCall(IsaFunctionCallEvent functionCall);

  void visitFunctionReturn(IsaFunctionReturnEvent functionReturn);

  void visitBranch(IsaBranchEvent branch);

  void visitInterrupt(IsaInterruptEvent interrupt);

  void visitLinear(IsaLinearEvent linear);

  void visitDataTrace(IsaDataTraceEvent dataTrace);

  void visitDataRead(IsaDataReadEvent dataRead);

  void visitDataWrite(IsaDataWriteEvent dataWrite);

  void visitHardwareContext(IsaHardwareContextEvent hardwareContext);

  /**
   * Software context events extend IsaContextEvent rather than IsaTraceEvent directly, and they
   * arrive here through their own method.
   */
  void visitSoftwareContext(IsaSoftwareContextEvent softwareContext);

  void visitSignal(IsaSignalEvent signal);

  void visitProfileCounter(IsaProfileCounterEvent profileCounter);

  void visitCustom(IsaCustomEvent customMessage);

  void visitError(IsaErrorEvent errorMessage);

  void visitInfo(IsaInfoEvent infoMessage);

}
