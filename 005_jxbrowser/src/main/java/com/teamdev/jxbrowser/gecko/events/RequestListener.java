package com.teamdev.jxbrowser.gecko.events;

import java.util.EventListener;

/**
 * 
 * Combines all request state listeners into one single interface.
 */
public interface RequestListener extends EventListener {
  /**
   * Negotiation is in progress.
   */
  long STATE_NEGOTIATING = 0x00000008;

  /** StartContent request. */
  long STATE_START = 0x00000001;
  /** Redirection State. */
  long STATE_REDIRECTING = 0x00000002;
  /** Transferring data. */
  long STATE_TRANSFERRING = 0x00000004;
  /** StopContent request. */
  long STATE_STOP = 0x00000010;

  /** Flags describing the type of request */
  long STATE_IS_REQUEST = 0x00010000;
  /** Flags describing the type of document */
  long STATE_IS_DOCUMENT = 0x00020000;
  /** Flags describing the type of network */
  long STATE_IS_NETWORK = 0x00040000;
  /** Flags describing the type of window */
  long STATE_IS_WINDOW = 0x00080000;
  /** A restoring event has fired */
  long STATE_RESTORING = 0x01000000;

  /**
   * Security values reuse numbers from the state group: 0x4 equals STATE_TRANSFERRING, and
   * 0x40000, 0x10000 and 0x20000 equal STATE_IS_NETWORK, STATE_IS_REQUEST and STATE_IS_DOCUMENT.
   * What a value means depends on which callback delivers it.
   */
  long STATE_IS_INSECURE = 0x00000004;
  long STATE_IS_BROKEN = 0x00000001;
  long STATE_IS_SECURE = 0x00000002;

  /**
   * StateEvent tests these three against the matching STATE_IS_* masks, so changing one value
   * alone breaks its check.
   */
  long STATE_SECURE_HIGH = 0x00040000;
  long STATE_SECURE_MED = 0x00010000;
  long STATE_SECURE_LOW = 0x00020000;

  /**
   * Called when the state changes.
   * 
   * @param stateEvent The event.
   */
  public void stateChanged(StateEvent stateEvent);

  /**
   * Called when the progress changes.
   * 
   * @param progressEvent The event.
   */
  public void progressChanged(ProgressEvent progressEvent);

  /**
   * Called when the location is changed.
   * 
   * @param locationEvent The event.
   */
  public void locationChanged(LocationEvent locationEvent);

  /**
   * Called when the status is (likely temporarily) changed, e.g. "Connecting to X", "Read 10kb"
   * etc.
   * 
   * @param statusEvent The event.
   */
  public void statusChanged(StatusEvent statusEvent);

  /**
   * Called when the security state (SSL) changes.
   * 
   * @param securityEvent The event.
   */
  public void securityChanged(SecurityEvent securityEvent);

}
