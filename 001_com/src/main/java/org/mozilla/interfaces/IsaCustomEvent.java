package org.mozilla.interfaces;

/**
 * Event containing data that is only decoded to the actual trace source type
 */
public interface IsaCustomEvent extends IsaTraceEvent {

  /**
   * Adds no members. Visitors reach it through IsaTraceEventVisitor.visitCustom.
   */
  public static final String ISACUSTOMEVENT_IID =
    "{3fd93bc5-17ec-4924-9b67-ce51d1a15ec9}";

}
