/*
 * Declares a visitor with one callback per kind of trace event, from calls, returns, branches and
 * interrupts to data access, context changes, signals, profile counters, custom, error and info
 * events.
 */
package org.mozilla.interfaces;

public interface IsaTraceEventVisitor extends IsaAnalysisDataVisitor {

  public static final String ISATRACEEVENTVISITOR_IID =
    "{865a9f95-8d2c-4c54-bc94-b29dfbc73581}";

  /**
   * Each callback takes the concrete event interface, so an implementation handles each event kind
   * without casting.
   */
  public void visitFunctionCall(IsaFunctionCallEvent functionCall);

  public void visitFunctionReturn(IsaFunctionReturnEvent functionReturn);

  public void visitBranch(IsaBranchEvent branch);

  public void visitInterrupt(IsaInterruptEvent interrupt);

  public void visitLinear(IsaLinearEvent linear);

  public void visitDataRead(IsaDataReadEvent dataRead);

  public void visitDataWrite(IsaDataWriteEvent dataWrite);

  public void visitHardwareContext(IsaHardwareContextEvent hardwareContext);

  public void visitSoftwareContext(IsaSoftwareContextEvent softwareContext);

  public void visitSignal(IsaSignalEvent signal);

  public void visitProfileCounter(IsaProfileCounterEvent profileCounter);

  public void visitCustom(IsaCustomEvent custom);

  public void visitError(IsaErrorEvent error);

  public void visitInfo(IsaInfoEvent info);

}
