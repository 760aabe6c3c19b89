package com.teamdev.jxbrowser.gecko.events;

import com.teamdev.jxbrowser.gecko.WebBrowser;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgress;

/**
 * 
 * This event carries the information about the security of document received.
 */
public class SecurityEvent extends RequestEvent {
  private final long state;

  private static final long serialVersionUID = 4451781546461177290L;

  /**
   * The state is stored as given; isSecure and the strength predicates test their bit, the others
   * compare the whole value.
   */
  public SecurityEvent(WebBrowser source, nsIWebProgress webProgress, nsIRequest request, long state) {
    super(source, webProgress, request);
    this.state = state;
  }

  /**
   * Returns the state of the security flag. <br>
   * State value <li>STATE_IS_INSECURE <li>STATE_IS_SECURE <li>STATE_IS_BROKEN <li>STATE_SECURE_HIGH
   * <li>STATE_SECURE_MED <li>STATE_SECURE_LOW
   * 
   * @return long state of the security
   */
  public long getState() {
    return state;
  }

  /**
   * Returns true if the current view is secure
   */
  public synchronized boolean isSecure() {
    // A bit test: the engine reports the secure bit together with a strength, e.g. 0x2 | 0x40000.
    return (state & RequestListener.STATE_IS_SECURE) != 0;
  }

  public synchronized boolean isBroken() {
    return RequestListener.STATE_IS_BROKEN == state;
  }

  public synchronized boolean isInsecure() {
    return RequestListener.STATE_IS_INSECURE == state;
  }

  public synchronized boolean isSecureHigh() {
    return (state & RequestListener.STATE_SECURE_HIGH) != 0;
  }

  public synchronized boolean isSecureMed() {
    return (state & RequestListener.STATE_SECURE_MED) != 0;
  }

  public synchronized boolean isSecureLow() {
    return (state & RequestListener.STATE_SECURE_LOW) != 0;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each predicate is printed, but the raw state number is not.
    builder.append(super.toString());
    builder.append("\n[ ");

    builder.append(" isSecure=");
    builder.append(isSecure());
    builder.append(",\n");

    builder.append(" isInsecure=");
    builder.append(isInsecure());
    builder.append(",\n");

    builder.append(" isBroken=");
    builder.append(isBroken());
    builder.append(",\n");

    builder.append(" isSecureHigh=");
    builder.append(isSecureHigh());
    builder.append(",\n");

    builder.append(" isSecureMed=");
    builder.append(isSecureMed());
    builder.append(",\n");

    builder.append(" isSecureLow=");
    builder.append(isSecureLow());
    builder.append("\n]");

    return builder.toString();
  }
}
