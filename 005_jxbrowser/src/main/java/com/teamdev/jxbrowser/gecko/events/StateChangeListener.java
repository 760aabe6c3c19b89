/*
 * Declares one callback for state changes plus flag constants whose values repeat those in
 * RequestListener; StateEvent tests its flags against the RequestListener copies, so both sets
 * must stay equal.
 */
package com.teamdev.jxbrowser.gecko.events;

/**
 * Provides methods that are invoked when the state of a document changes
 */
public interface StateChangeListener {
  /**
   * OnStartRequest Negotiation is in progress.
   */
  public static final long STATE_NEGOTIATING = 0x00000008;

  public static final long STATE_START = 0x00000001;

  public static final long STATE_REDIRECTING = 0x00000002;

  public static final long STATE_TRANSFERRING = 0x00000004;

  public static final long STATE_STOP = 0x00000010;

  public static final long STATE_IS_REQUEST = 0x00010000;

  public static final long STATE_IS_DOCUMENT = 0x00020000;

  public static final long STATE_IS_NETWORK = 0x00040000;

  public static final long STATE_IS_WINDOW = 0x00080000;

  public static final long STATE_RESTORING = 0x01000000;

  /**
   * Security values reuse bits of the state values: 0x4 is also STATE_TRANSFERRING, and
   * SECURE_HIGH, SECURE_MED and SECURE_LOW equal IS_NETWORK, IS_REQUEST and IS_DOCUMENT.
   */
  public static final long STATE_IS_INSECURE = 0x00000004;

  public static final long STATE_IS_SECURE = 0x00000002;

  public static final long STATE_IS_BROKEN = 0x00000001;

  public static final long STATE_SECURE_HIGH = 0x00040000;

  public static final long STATE_SECURE_MED = 0x00010000;

  public static final long STATE_SECURE_LOW = 0x00020000;

  public void stateChanged(StateEvent stateEvent);
}
