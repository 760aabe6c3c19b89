package com.teamdev.jxbrowser.gecko.events;

import com.teamdev.jxbrowser.gecko.WebBrowser;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgress;

/**
 * 
 * This class encapsulates information about the state change. This is the main state change event
 * which is extended by many other events.
 */
public class StateEvent extends RequestEvent {
  /**
   * Bitfield of RequestListener STATE_* values; one event usually carries a phase bit and a scope
   * bit together.
   */
  private final long stateFlags;
  private final long status;

  private static final long serialVersionUID = -7719984687326733778L;

  public StateEvent(WebBrowser source, nsIWebProgress webProgress, nsIRequest request,
      long stateFlags, long status) {
    super(source, webProgress, request);
    this.stateFlags = stateFlags;
    this.status = status;
  }

  /**
   * Returns the integer from where the state change is obtained from the source of browser. Some of
   * the constants are <br>
   * State value
   * <li> STATE_START 
   * <li> STATE_REDIRECTING 
   * <li> STATE_TRANSFERRING 
   * <li> STATE_STOP 
   * <li> STATE_IS_REQUEST 
   * <li> STATE_IS_DOCUMENT 
   * <li> STATE_IS_NETWORK
   * <li> STATE_IS_WINDOW 
   * <li> STATE_RESTORING 
   * <li> STATE_IS_INSECURE 
   * <li> STATE_IS_SECURE 
   * <li> STATE_IS_BROKEN
   * <li> STATE_SECURE_HIGH 
   * <li> STATE_SECURE_MED 
   * <li> STATE_SECURE_LOW
   * 
   * @return long state flags
   */
  public long getStateFlags() {
    return stateFlags;
  }

  /**
   * Returns long status from where the status is fetched from source of browser
   * 
   * @return long status
   */
  public long getStatus() {
    return status;
  }

  /**
   * Returns true if request started
   */
  public boolean isStarted() {
    // Each test checks its own bit and ignores the rest, so several can be true for one event.
    return (RequestListener.STATE_START == (stateFlags & RequestListener.STATE_START));
  }

  /**
   * returns true, if request is redirected to another stream or url
   */
  public boolean isRedirecting() {
    return (RequestListener.STATE_REDIRECTING == (stateFlags & RequestListener.STATE_REDIRECTING));
  }

  /**
   * Returns true, if the request starts transferring data. Security callbacks cannot get access to
   * the entity body at this point, but progress notifications have started.
   */
  public boolean isTransferring() {
    return (RequestListener.STATE_TRANSFERRING == (stateFlags & RequestListener.STATE_TRANSFERRING));
  }

  /**
   * Deprecated returns true, which indicates that a channel is negotiating SSL or SOCKS connections
   * for the new stream.
   */
  @Deprecated
  public boolean isNegotiating() {
    return (RequestListener.STATE_NEGOTIATING == (stateFlags & RequestListener.STATE_NEGOTIATING));
  }

  /**
   * Returns true if request is is stopped and also error bits stores status of request
   */
  public boolean isStoped() {
    return (RequestListener.STATE_STOP == (stateFlags & RequestListener.STATE_STOP));
  }

  /**
   * returns true if it is start or stop type
   */
  public boolean isRequest() {
    return (RequestListener.STATE_IS_REQUEST == (stateFlags & RequestListener.STATE_IS_REQUEST));
  }

  public boolean isDocument() {
    return (RequestListener.STATE_IS_DOCUMENT == (stateFlags & RequestListener.STATE_IS_DOCUMENT));
  }

  public boolean isNetwork() {
    return (RequestListener.STATE_IS_NETWORK == (stateFlags & RequestListener.STATE_IS_NETWORK));
  }

  public boolean isWindow() {
    return (RequestListener.STATE_IS_WINDOW == (stateFlags & RequestListener.STATE_IS_WINDOW));
  }

  public boolean isRestoring() {
    return (RequestListener.STATE_RESTORING == (stateFlags & RequestListener.STATE_RESTORING));
  }

  public boolean isInsecure() {
    // 0x4 is also STATE_TRANSFERRING, so flags 0x4 make both isTransferring and isInsecure true.
    return (RequestListener.STATE_IS_INSECURE == (stateFlags & RequestListener.STATE_IS_INSECURE));
  }

  public boolean isBroken() {
    // 0x1 is also STATE_START, so a started request also reports isBroken.
    return (RequestListener.STATE_IS_BROKEN == (stateFlags & RequestListener.STATE_IS_BROKEN));
  }

  public boolean isSecure() {
    // 0x2 is also STATE_REDIRECTING, so a redirect also reports isSecure.
    return (RequestListener.STATE_IS_SECURE == (stateFlags & RequestListener.STATE_IS_SECURE));
  }

  public boolean isSecureHigh() {
    // The mask 0x40000 equals STATE_SECURE_HIGH, so this is true whenever the network bit is set.
    return (RequestListener.STATE_SECURE_HIGH == (stateFlags & RequestListener.STATE_IS_NETWORK));
  }

  public boolean isSecureMed() {
    // The mask 0x10000 equals STATE_SECURE_MED, so this is true whenever the request bit is set.
    return (RequestListener.STATE_SECURE_MED == (stateFlags & RequestListener.STATE_IS_REQUEST));
  }

  public boolean isSecureLow() {
    // The mask 0x20000 equals STATE_SECURE_LOW, so this is true whenever the document bit is set.
    return (RequestListener.STATE_SECURE_LOW == (stateFlags & RequestListener.STATE_IS_DOCUMENT));
  }

  public boolean isLoadingCompleted() {
    // Both bits are needed: 0x40010 (stop and network) gives true, while 0x20010 (stop and
    // document) gives false.
    boolean stop = (stateFlags & RequestListener.STATE_STOP) != 0;
    boolean network = (stateFlags & RequestListener.STATE_IS_NETWORK) != 0;
    return stop && network;
  }

  public boolean isLoadingStarted() {
    // Start on the network scope, e.g. 0x40001 gives true; a start on request scope alone,
    // 0x10001, gives false.
    boolean start = (stateFlags & RequestListener.STATE_START) != 0;
    boolean network = (stateFlags & RequestListener.STATE_IS_NETWORK) != 0;
    return start && network;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // isBroken and isSecure are not printed, though their bits also show up as isStarted and
    // isRedirecting.
    builder.append(super.toString());
    builder.append("\n[\n");

    builder.append(" Status=");
    builder.append(getStatus());
    builder.append(",\n");

    builder.append(" StateFlags=");
    builder.append(getStateFlags());
    builder.append(",\n");

    builder.append(" isStarted=");
    builder.append(isStarted());
    builder.append(",\n");

    builder.append(" isRedirecting=");
    builder.append(isRedirecting());
    builder.append(",\n");

    builder.append(" isTransferring=");
    builder.append(isTransferring());
    builder.append(",\n");

    builder.append(" isNegotiating=");
    builder.append(isNegotiating());
    builder.append(",\n");

    builder.append(" getStopped=");
    builder.append(isStoped());
    builder.append(",\n");

    builder.append(" isRequest=");
    builder.append(isRequest());
    builder.append(",\n");

    builder.append(" isDocument=");
    builder.append(isDocument());
    builder.append(",\n");

    builder.append(" isNetwork=");
    builder.append(isNetwork());
    builder.append(",\n");

    builder.append(" isWindow=");
    builder.append(isWindow());
    builder.append(",\n");

    builder.append(" isRestoring=");
    builder.append(isRestoring());
    builder.append(",\n");

    builder.append(" isInsecure=");
    builder.append(isInsecure());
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
