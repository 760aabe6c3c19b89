/*
 * Holds a status message and its numeric type for a browser; the type is stored unchanged and
 * every predicate tests it for equality against one fixed value, so no two predicates are true
 * together.
 */
package com.teamdev.jxbrowser.gecko.events;

import com.teamdev.jxbrowser.gecko.WebBrowser;

/**
 * 
 * This event encapsulates information about the status change.
 */
public class StatusChangeEvent extends WebBrowserEvent {
  public static final long SCRIPT = 0x01;
  public static final long SCRIPT_DEFAULT = 0x02;
  public static final long LINK = 0x03;

  private final long statusType;
  private final String status;

  private static final long serialVersionUID = -7091757384041879515L;

  public StatusChangeEvent(WebBrowser source, long statusType, String status) {
    super(source);
    this.statusType = statusType;
    this.status = status;
  }

  /**
   * Returns long statusType
   * 
   * @return long
   */
  public long getStatusType() {
    return statusType;
  }

  public String getStatus() {
    return status;
  }

  public boolean isStatusTimeOutConnect() {
    return 0 == statusType;
  }

  public boolean isStatusTimeOutReadWrite() {
    // Equality on the raw type: a statusType of 1, which is also SCRIPT, makes this true.
    return 1 == statusType;
  }

  public boolean isStatusResolving() {
    // Whole-value comparison with no mask; the long literal must match the stored value exactly,
    // bits above 32 included.
    return 0x80040003L == statusType;
  }

  public boolean isStatusConnectingTo() {
    return 0x80040007L == statusType;
  }

  public boolean isStatusConnectedTo() {
    return 0x80040004L == statusType;
  }

  public boolean isStatusSendingTo() {
    return 0x80040005L == statusType;
  }

  public boolean isStatusWaitingFor() {
    return 0x8004000AL == statusType;
  }

  public boolean isStatusReceivingFrom() {
    return 0x80040006L == statusType;
  }
}
