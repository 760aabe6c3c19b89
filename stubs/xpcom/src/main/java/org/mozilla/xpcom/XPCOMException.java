/*
 * Stand-in for JavaXPCOM's XPCOMException (not served by any registry), in the form the
 * program's native bridge uses: an error code, a message and the object that raised it.
 */
package org.mozilla.xpcom;

public class XPCOMException extends RuntimeException {

  /** The XPCOM result code (an unsigned 32-bit value). */
  public long errorcode;

  /** The object whose call failed, or null. */
  protected Object source;

  public XPCOMException() {
    this(0x80004005L, "Unspecified internal XPCOM error");
  }

  public XPCOMException(String message) {
    this(0x80004005L, message);
  }

  public XPCOMException(long code) {
    this(code, "Internal XPCOM error");
  }

  public XPCOMException(long code, String message) {
    super(message + "  (0x" + Long.toHexString(code) + ")");
    this.errorcode = code;
  }

  public XPCOMException(String message, Object source) {
    this(0x80004005L, message, source);
  }

  public XPCOMException(long code, String message, Object source) {
    this(code, message);
    this.source = source;
  }

  public XPCOMException(String message, Throwable cause) {
    this(message);
    initCause(cause);
  }
}
