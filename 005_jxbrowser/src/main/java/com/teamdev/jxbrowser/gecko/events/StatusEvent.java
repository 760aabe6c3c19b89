/*
 * Carries a request status code and its message for a browser load, on top of the progress and
 * request that RequestEvent keeps. Both values are stored unchanged; the isStatus predicates each
 * compare the whole code to one fixed value, and toString lists the message and every predicate
 * result after RequestEvent's own text.
 */
package com.teamdev.jxbrowser.gecko.events;

import com.teamdev.jxbrowser.gecko.WebBrowser;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgress;

/**
 * This class encapsulates {@link nsIRequest} status events.
 */
public class StatusEvent extends RequestEvent {
  private final long status;
  private final String message;

  private static final long serialVersionUID = 8890007032157997740L;

  public StatusEvent(WebBrowser source, nsIWebProgress webProgress, nsIRequest request, long status,
      String message) {
    super(source, webProgress, request);
    this.status = status;
    // The message is not checked; a null message is kept and printed as null by toString.
    this.message = message;
  }

  /**
   * Returns status of this event.
   * 
   * @return long status
   */
  public long getStatus() {
    // Returned as stored; the predicates below are the only interpretation of it this class
    // offers.
    return status;
  }

  /**
   * Returns message of this event.
   * 
   * @return String message
   */
  public String getMessage() {
    return message;
  }

  public boolean isStatusTimeOutConnect() {
    // Status 0 and 1 are matched by exact equality, so a code with any other bits set fails both.
    return 0 == status;
  }

  public boolean isStatusTimeOutReadWrite() {
    return 1 == status;
  }

  public boolean isStatusResolving() {
    // The codes tested here differ from one another, so for any status at most one predicate
    // returns true; an unlisted code makes all ten false.
    return 0x804B0003L == status;
  }

  public boolean isStatusConnectingTo() {
    return 0x804B0007L == status;
  }

  public boolean isStatusConnectedTo() {
    return 0x804B0004L == status;
  }

  public boolean isStatusSendingTo() {
    return 0x804B0005L == status;
  }

  public boolean isStatusWaitingFor() {
    return 0x804B000AL == status;
  }

  public boolean isStatusReceivingFrom() {
    return 0x804B0006L == status;
  }

  public boolean isStatusReading() {
    return 0x804B0008L == status;
  }

  public boolean isStatusWriting() {
    return 0x804B0009L == status;
  }

  @Override
  public String toString() {
    // The raw status number itself is not printed; only the predicate results reflect it.
    StringBuilder builder = new StringBuilder();
    builder.append(super.toString());
    builder.append("\n[\n");

    builder.append(" Message=");
    builder.append(message);
    builder.append(",\n");

    builder.append(" isStatusTimeOutConnect=");
    builder.append(isStatusTimeOutConnect());
    builder.append(",\n");

    builder.append(" isStatusTimeOutReadWrite=");
    builder.append(isStatusTimeOutReadWrite());
    builder.append(",\n");

    builder.append(" isStatusResolving=");
    builder.append(isStatusResolving());
    builder.append(",\n");

    builder.append(" isStatusConnectingTo=");
    builder.append(isStatusConnectingTo());
    builder.append(",\n");

    builder.append(" isStatusConnectedTo=");
    builder.append(isStatusConnectedTo());
    builder.append(",\n");

    builder.append(" isStatusSendingTo=");
    builder.append(isStatusSendingTo());
    builder.append(",\n");

    builder.append(" isStatusWaitingFor=");
    builder.append(isStatusWaitingFor());
    builder.append(",\n");

    builder.append(" isStatusReceivingFrom=");
    builder.append(isStatusReceivingFrom());
    builder.append(",\n");

    builder.append(" isStatusReading=");
    builder.append(isStatusReading());
    builder.append(",\n");

    builder.append(" isStatusWriting=");
    builder.append(isStatusWriting());
    builder.append("\n]");

    return builder.toString();
  }
}
